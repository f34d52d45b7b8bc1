package com.jallelor.sdk.contract

import com.jallelor.sdk.config.SessionConfig
import com.jallelor.sdk.session.SessionViewModel

interface UiController {
    val viewModel: SessionViewModel
    /** Registers the view model and launches the scan screen. */
    fun show(config: SessionConfig, surfaceProvider: SurfaceProvider)
}
