package com.jallelor.sdk.websocket

import android.content.Context
import com.jallelor.sdk.frame.SessionOptions

class WebSocketClient(url: String, context: Context, config: SessionOptions.Config) {
    val isConnected: Boolean get() = TODO()
    fun connect(callback: SocketConnection.Callback): Unit = TODO()
    fun close(reason: String?): Unit = TODO()
}
