// Stand-in for the streaming server: speaks the SDK's own protocol over a MockWebServer WebSocket on 127.0.0.1.
package com.jallelor.sdk.stubs

import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.net.InetAddress
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Checks the token (the URL's last segment), grants [Settings]' claim, acknowledges every packet,
 * reports progress per scan frame and, after the final one, the score: the share of the claim's
 * scan frames that arrived as JPEG data. Then it waits for the client's Ack of Completed.
 */
class StubStreamingServer(private val settings: Settings = Settings()) {

    class Settings(
        val tokens: Set<String> = setOf("test-token"),
        val mode: String = "GENUINE_PRESENCE_ASSURANCE",
        val colors: List<Int> = listOf(0xFFFF0000.toInt(), 0xFF0000FF.toInt()),
        val durations: List<Long> = listOf(300L, 300L),
        val respondToFinalFrame: Boolean = true,
    )

    /** Types of the packets received, in order. */
    val received = CopyOnWriteArrayList<String>()
    val scores = ConcurrentHashMap<String, Double>()
    /** Session ids whose Completed the client acknowledged. */
    val acknowledged = CopyOnWriteArrayList<String>()

    private val server = MockWebServer()
    private val sockets = CopyOnWriteArrayList<WebSocket>()
    lateinit var url: String
        private set

    fun start() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                MockResponse().withWebSocketUpgrade(Connection(request.path.orEmpty().substringAfterLast('/')))
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        url = "ws://127.0.0.1:${server.port}/stream"
    }

    fun shutdown() = server.shutdown()

    /** Closes every open connection from the server's side, with a normal close handshake. */
    fun closeConnections() = sockets.forEach { it.close(1000, null) }

    private inner class Connection(private val token: String) : WebSocketListener() {
        private val sessionId = UUID.randomUUID().toString()
        private var nextId = 0L
        private var started = false
        private var scanFrames = 0
        private var jpegFrames = 0
        private var completedId = -1L

        override fun onOpen(webSocket: WebSocket, response: Response) {
            sockets += webSocket
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            try {
                onPacket(webSocket, JSONObject(bytes.utf8()))
            } catch (e: JSONException) {
                send(webSocket, "error", JSONObject().put("message", "Malformed packet: ${e.message}"))
            } catch (e: IllegalArgumentException) {
                send(webSocket, "error", JSONObject().put("message", "Malformed packet: ${e.message}"))
            }
        }

        private fun onPacket(webSocket: WebSocket, packet: JSONObject) {
            val id = packet.getLong("id")
            received += packet.getString("type")
            when (packet.getString("type")) {
                "clientStart" -> {
                    started = token in settings.tokens
                    ack(
                        webSocket, id,
                        if (started) JSONObject().put("claim", claim()) else JSONObject().put("error", "Token refused")
                    )
                }
                "frame" -> onFrame(webSocket, id, packet)
                "ack" -> {
                    if (packet.getLong("ack") == completedId) acknowledged += sessionId
                    ack(webSocket, id, null)
                }
                else -> ack(webSocket, id, null)
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(code, null)
        }

        private fun onFrame(webSocket: WebSocket, id: Long, packet: JSONObject) {
            if (!started) {
                send(webSocket, "error", JSONObject().put("message", "No session started"))
                return
            }
            val final = packet.getBoolean("final")
            if (final && !settings.respondToFinalFrame) return
            ack(webSocket, id, null)
            if (packet.getString("frameType") != "SCAN") return
            val data = Base64.getDecoder().decode(packet.getString("data"))
            scanFrames++
            if (data.size > 2 && data[0] == 0xFF.toByte() && data[1] == 0xD8.toByte()) jpegFrames++
            val expected = settings.durations.size
            send(webSocket, "result", JSONObject().put("progress", minOf(scanFrames, expected).toDouble() / expected))
            if (final) {
                val score = minOf(jpegFrames, expected).toDouble() / expected
                scores[sessionId] = score
                completedId = send(webSocket, "completed", JSONObject().put("sessionId", sessionId).put("score", score))
            }
        }

        private fun claim() = JSONObject()
            .put("mode", settings.mode)
            .put("sessionClaim", sessionId)
            .put("flashingColors", JSONArray(settings.colors))
            .put("flashingDurations", JSONArray(settings.durations))

        private fun ack(webSocket: WebSocket, id: Long, data: JSONObject?) =
            send(webSocket, "ack", JSONObject().put("ack", id).put("data", data))

        private fun send(webSocket: WebSocket, type: String, json: JSONObject): Long {
            val id = ++nextId
            webSocket.send(json.put("type", type).put("id", id).toString().encodeUtf8())
            return id
        }
    }
}
