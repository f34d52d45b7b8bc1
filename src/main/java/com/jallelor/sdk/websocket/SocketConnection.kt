package com.jallelor.sdk.websocket

/**
 * A connection that carries the session's binary packets.
 */
internal interface SocketConnection {
    /** Queues one binary message; false when the connection can no longer send. */
    fun send(data: ByteArray): Boolean

    interface Callback {
        fun onOpen()
        fun onError(errorMessage: String)
        fun onClosed()
        fun onClosing(reason: String, code: Int)
        fun onMessage(data: ByteArray)
    }
}
