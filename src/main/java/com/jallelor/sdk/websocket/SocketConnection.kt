package com.jallelor.sdk.websocket

class SocketConnection {
    interface Callback {
        fun onOpen()
        fun onError(errorMessage: String)
        fun onClosed()
        fun onClosing(reason: String, code: Int)
        fun onMessage(data: ByteArray)
    }
}
