package com.jallelor.sdk.frame

import com.jallelor.sdk.JalleLorState
import com.jallelor.sdk.contract.SessionController
import kotlinx.coroutines.flow.StateFlow

/**
 * A host app's handle on one session: its token and the states it passes through.
 */
class ClientConfig(
    val token: String,
    val state: StateFlow<JalleLorState>,
    private val sessionController: SessionController,
) {
    fun start() = sessionController.start()
}
