package com.jallelor.sdk.contract

import com.jallelor.sdk.model.ClientStartRequest
import com.jallelor.sdk.session.SocketSession

internal interface StreamingController {
    /** Connects and reports the socket session's calls to the listener. */
    fun start(listener: SocketSession.SessionListener)
    fun sendClientStart(request: ClientStartRequest)
    fun stop()
}
