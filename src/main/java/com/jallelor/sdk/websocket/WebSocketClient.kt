package com.jallelor.sdk.websocket

import android.content.Context
import com.jallelor.sdk.frame.SessionOptions
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import okio.ByteString.Companion.toByteString

/**
 * The session's WebSocket over OkHttp; every packet is one binary message.
 */
internal class WebSocketClient(
    private val url: String,
    context: Context,
    config: SessionOptions.Config,
) : SocketConnection {

    companion object {
        private const val NORMAL_CLOSURE = 1000
    }

    private val client = OkHttpClient()

    @Volatile
    private var webSocket: WebSocket? = null

    @Volatile
    var isConnected = false
        private set

    fun connect(callback: SocketConnection.Callback) {
        webSocket = client.newWebSocket(Request.Builder().url(url).build(), object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                isConnected = true
                callback.onOpen()
            }

            override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                callback.onMessage(bytes.toByteArray())
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                isConnected = false
                webSocket.close(code, null)
                callback.onClosing(reason, code)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                isConnected = false
                client.dispatcher.executorService.shutdown()
                callback.onClosed()
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                isConnected = false
                client.dispatcher.executorService.shutdown()
                callback.onError(t.message ?: t.javaClass.simpleName)
            }
        })
    }

    override fun send(data: ByteArray): Boolean = webSocket?.send(data.toByteString()) ?: false

    fun close(reason: String?) {
        isConnected = false
        webSocket?.close(NORMAL_CLOSURE, reason)
    }
}
