package com.jallelor.sdk.runtime

import com.jallelor.sdk.session.SessionViewModel

/**
 * Hands the running session's view model to the scan screen, which the system builds.
 */
object SessionRegistry {
    @Volatile
    private var current: SessionViewModel? = null

    fun register(viewModel: SessionViewModel?) {
        current = viewModel
    }

    fun current(): SessionViewModel? = current
}
