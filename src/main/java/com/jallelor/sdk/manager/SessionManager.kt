package com.jallelor.sdk.manager

import android.util.Base64
import com.jallelor.sdk.frame.SessionOptions
import com.jallelor.sdk.packet.ClientPacket
import com.jallelor.sdk.packet.ServerPacket
import com.jallelor.sdk.protocol.PacketRouter
import com.jallelor.sdk.protocol.Protocol
import com.jallelor.sdk.queue.FrameTimer
import com.jallelor.sdk.queue.MessageQueue
import com.jallelor.sdk.session.EncodeException
import com.jallelor.sdk.websocket.SocketConnection
import org.json.JSONException
import java.util.concurrent.atomic.AtomicLong

/**
 * The protocol state of one connection: packet ids and their Acks, frame counts, progress and the
 * deadline for the result once the final frame is out.
 */
internal class SessionManager(
    options: SessionOptions.Config,
    private val resultTimeout: Int,
    private val onTimeout: (String) -> Unit,
    private val messageQueue: MessageQueue,
    private val frameTimer: FrameTimer,
    private val packetRouter: PacketRouter,
) {

    companion object {
        /** The JPEG quality the capture component encodes with. */
        const val DEFAULT_QUALITY = 80
    }

    /** Never reset, so an Ack for a packet from before a reset matches nothing. */
    private val nextId = AtomicLong()

    @Volatile
    private var quality = DEFAULT_QUALITY
    private var frameCount = 0
    private var acknowledged = 0
    private var bytesSent = 0L
    private var finalFrame = false
    private var serverProgress = 0.0

    fun send(
        packet: ClientPacket,
        socket: SocketConnection,
        onResponse: ((ServerPacket.Ack) -> Unit)?,
        onError: (Throwable) -> Unit
    ) {
        val id = nextId.incrementAndGet()
        val bytes = try {
            Protocol.encode(id, packet)
        } catch (e: JSONException) {
            return onError(e)
        }
        messageQueue.add(id, bytes, socket, onResponse, onError)
    }

    fun decode(bytes: ByteArray, onError: (Throwable) -> Unit) {
        val packet = try {
            Protocol.decode(bytes)
        } catch (e: JSONException) {
            return onError(e)
        }
        if (packet is ServerPacket.Ack) {
            messageQueue.acknowledge(packet.id)?.invoke(packet)
        } else {
            packetRouter.route(packet)
        }
    }

    /** The frame's bytes in base64; the final frame starts the result deadline, later frames leave it. */
    @Synchronized
    @Suppress("UNUSED_PARAMETER")
    fun encode(data: ByteArray, isLast: Boolean, token: String): String {
        if (data.isEmpty()) throw EncodeException("Empty frame")
        if (isLast) {
            finalFrame = true
            startDeadline()
        }
        return Base64.encodeToString(data, Base64.NO_WRAP)
    }

    @Synchronized
    fun finishFrame() {
        frameCount++
    }

    @Synchronized
    fun getFrameCount() = frameCount

    @Synchronized
    fun recordBytes(count: Int) {
        bytesSent += count
    }

    @Synchronized
    fun acknowledge() {
        acknowledged++
    }

    fun setQuality(value: Int) {
        quality = value
    }

    fun getFrameQuality() = quality

    /** The share of frames the server acknowledged, once the final frame has told their number. */
    @Synchronized
    fun getBaseProgress() =
        if (finalFrame && frameCount > 0) (acknowledged.toDouble() / frameCount).coerceAtMost(1.0) else 0.0

    @Synchronized
    fun getScale() = serverProgress

    /** A result after the final frame shows the server at work: its deadline starts again. */
    @Synchronized
    fun onResultReceived() {
        if (finalFrame) startDeadline()
    }

    @Synchronized
    fun setResult(progress: Double) {
        serverProgress = progress
    }

    private fun startDeadline() = frameTimer.start(resultTimeout) { onTimeout("No result in $resultTimeout s") }

    @Synchronized
    fun reset() {
        messageQueue.clear()
        frameTimer.cancel()
        frameCount = 0
        acknowledged = 0
        bytesSent = 0L
        finalFrame = false
        serverProgress = 0.0
    }
}
