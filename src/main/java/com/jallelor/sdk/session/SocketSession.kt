/*
 * Runs one streaming session over a WebSocket: it opens the socket, sends a client-start packet,
 * streams encoded video frames with optional telemetry and lux data, and reports results to a
 * SessionListener. Every outgoing packet goes through sendPacket into the SessionManager, which
 * writes it to the socket and runs the given callback when an Ack arrives. Incoming bytes go to
 * SessionManager.decode, and the PacketRouter hands each decoded Result, Completed or Error packet
 * to its handler here. setEncoderState must supply a camera frame before sendVideoFrame is called.
 * The connect, disconnect and send methods are synchronized on this instance.
 */
package com.jallelor.sdk.session

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.RectF
import com.jallelor.sdk.manager.SessionManager
import com.jallelor.sdk.info.StartedInfo
import com.jallelor.sdk.cameray.CameraFrame
import com.jallelor.sdk.encoder.EncoderType
import com.jallelor.sdk.websocket.SocketConnection
import com.jallelor.sdk.websocket.WebSocketClient
import com.jallelor.sdk.core.Analytics
import com.jallelor.sdk.core.AnalyticsEvent
import com.jallelor.sdk.core.FrameType
import com.jallelor.sdk.core.exception.JalleLorException
import com.jallelor.sdk.core.exception.NetworkException
import com.jallelor.sdk.core.exception.ServerException
import com.jallelor.sdk.core.exception.UnexpectedErrorException
import com.jallelor.sdk.metadata.Metadata
import com.jallelor.sdk.frame.SessionOptions
import com.jallelor.sdk.logging.IPLog
import com.jallelor.sdk.packet.ClientPacket
import com.jallelor.sdk.packet.ParseResult
import com.jallelor.sdk.packet.ServerPacket
import com.jallelor.sdk.queue.FrameTimer
import com.jallelor.sdk.queue.MessageQueue
import com.jallelor.sdk.protection.ProtectedItem
import com.jallelor.sdk.protocol.EncoderHolder
import com.jallelor.sdk.protocol.PacketRouter
import com.jallelor.sdk.protocol.Protocol
import com.jallelor.sdk.protocol.SessionToken
import com.jallelor.sdk.lux.LuxData
import com.jallelor.sdk.model.ClientStartRequest
import com.jallelor.sdk.model.SessionResult

internal class SocketSession(
    private val context: Context,
    url: String,
    token: String,
    options: SessionOptions.Config,
    private val listener: SessionListener
) {

    companion object {
        private val TAG = "🔌 ${SocketSession::class.java.simpleName}"
    }

    private val tokenInfo = SessionToken(token, options)
    /**
     * buildUrl reads tokenInfo, so tokenInfo must stay declared above this line; otherwise it
     * would still be null while this property initializes.
     */
    private val socket = WebSocketClient(buildUrl(url), context, options)
    private val encoder = EncoderHolder()

    /**
     * The router passes each handler the base ServerPacket type, so each lambda casts it to the
     * class it was registered under. onTimeout is passed in as the SessionManager's timeout
     * callback.
     */
    private val sessionManager = SessionManager(
        options,
        resultTimeout = 5,
        onTimeout = ::onTimeout,
        messageQueue = MessageQueue(5, context),
        frameTimer = FrameTimer(),
        packetRouter = PacketRouter(
            mapOf(
                ServerPacket.Completed::class to { packet: ServerPacket -> onCompletedPacket(packet as ServerPacket.Completed) },
                ServerPacket.Error::class to { packet: ServerPacket -> onServerError(packet as ServerPacket.Error) },
                ServerPacket.Result::class to { packet: ServerPacket -> onResultPacket(packet as ServerPacket.Result) }
            )
        )
    )

    /**
     * Read from the socket on every access rather than cached, so it reflects closes that happen
     * between calls.
     */
    private val connected: Boolean
        get() = socket.isConnected

    @Synchronized
    fun sendMessage(msg: String?) {
        // Text sent while disconnected is dropped silently, and the empty callback ignores its
        // Ack.
        if (!connected) return
        sendPacket(ClientPacket.Text(msg)) { }
    }

    @Synchronized
    fun connect() {
        openSocket()
    }

    /**
     * Socket events are forwarded to the listener. onConnecting is called once socket.connect has
     * returned.
     */
    private fun openSocket() {
        socket.connect(object : SocketConnection.Callback {

            override fun onOpen() {
                listener.onConnected()
            }

            override fun onError(errorMessage: String) {
                listener.onError(NetworkException(context, errorMessage))
            }

            // Clears session state before telling the listener, so a listener that reconnects
            // starts from a reset manager.
            override fun onClosed() {
                sessionManager.reset()
                listener.onClosed()
            }

            override fun onClosing(reason: String, code: Int) {
                // Cleanup happens once the socket has closed.
            }

            override fun onMessage(data: ByteArray) {
                onData(data)
            }
        })
        listener.onConnecting()
    }

    /**
     * The socket is closed with the timeout reason first, and only then is the failure reported as
     * a NetworkException.
     */
    private fun onTimeout(reason: String) {
        disconnect(reason)
        IPLog.e(TAG, "Socket timeout")
        listener.onError(NetworkException(context, "Socket timeout"))
    }

    /**
     * onClose tells the listener that closing has begun. onClosed follows later from the socket
     * callback, which resets the manager a second time.
     */
    @Synchronized
    fun disconnect(reason: String? = null) {
        sessionManager.reset()
        listener.onClose()
        socket.close(reason)
    }

    @Synchronized
    fun sendClientStart(clientStartPacket: ClientStartRequest) {
        if (!connected) return
        Analytics.track(AnalyticsEvent.AND7)
        // The payload is built from the session token and the request's internal options. The Ack
        // handler parses the response data; only Started and Failed results reach the listener,
        // and any other result is ignored.
        val encodedPacket = ClientStartBuilder.build(
            context,
            tokenInfo.token,
            clientStartPacket.internalOptions
        )
        sendPacket(ClientPacket.ClientStart(clientStartPacket, encodedPacket)) { response ->
            val result = ParseResult.parse(context, response.data)
            if (result is ParseResult.Started) {
                listener.onStarted(result.startedInfo)
            } else if (result is ParseResult.Failed) {
                listener.onError(result.error)
            }
        }
    }

    @SuppressLint("DefaultLocale")
    @Synchronized
    @Throws(JalleLorException::class)
    fun sendVideoFrame(
        data: ByteArray,
        timestamp: Long?,
        protectedItems: List<ProtectedItem>?,
        token: RectF?,
        encryptedHmac: String?,
        encoderType: EncoderType,
        frameType: FrameType,
        isLastFrame: Boolean,
        telemetry: Metadata.Telemetry?
    ) {
        /* If the WebSocket connection has not been opened, we can't send video. */
        if (!connected) {
            // Unlike the other send methods, this one throws instead of returning silently when
            // disconnected.
            throw NetworkException(context, "Cannot send video (socket not connected)")
        }

        // Runs as the last argument of the Frame below. An encode failure therefore throws before
        // anything is sent, and it is rethrown as UnexpectedErrorException.
        fun encodeFrame() = try {
            sessionManager.encode(data, isLastFrame, tokenInfo.token)
        } catch (e: EncodeException) {
            e.printStackTrace()
            throw UnexpectedErrorException(context, e)
        }

        // getFrame()!! throws NullPointerException if setEncoderState has not supplied a frame.
        // chunkId is one more than the manager's current frame count.
        val frame = ClientPacket.Frame(
            tokenInfo.token,
            frameQuality = sessionManager.getFrameQuality(),
            cameraFrame = encoder.getFrame()!!,
            rotation = encoder.getRotation(),
            encoderType = encoderType,
            chunkId = sessionManager.getFrameCount() + 1,
            isFinalChunk = isLastFrame,
            protectedItems = protectedItems,
            frameType = frameType,
            token = token,
            timestamp = timestamp,
            encryptedHmac = encryptedHmac,
            data = encodeFrame()
        )

        // Counts the raw input size, not the encoded size.
        sessionManager.recordBytes(data.size)
        // Telemetry is sent only with the last frame, and it is queued before that frame's packet.
        if (isLastFrame) {
            if (telemetry != null) {
                sendPacket(ClientPacket.Telemetry(telemetry))
            }
        }
        Analytics.track(AnalyticsEvent.AND6)
        // Progress is reported only when the server acknowledges the frame, but finishFrame runs
        // right away without waiting for the Ack.
        sendPacket(frame) {
            sessionManager.acknowledge()
            listener.onProgress(getProgress())
        }
        sessionManager.finishFrame()
    }

    @Synchronized
    fun sendLuxData(luxData: LuxData) {
        if (!connected) return
        sendPacket(ClientPacket.Lux(luxData))
    }

    fun setFrameQuality(value: Int) = sessionManager.setQuality(value)

    fun setEncoderState(frame: CameraFrame?, rotation: Int) = encoder.setState(frame, rotation)

    /**
     * Appends the token as a path segment: endpoint "e" with token "t" gives "e/t".
     */
    private fun buildUrl(endpoint: String) = "$endpoint/${tokenInfo.token}"

    /**
     * Decode failures reach the listener as UnexpectedErrorException; decoded packets are
     * dispatched through the router.
     */
    private fun onData(bytes: ByteArray) = sessionManager.decode(bytes) {
        listener.onError(UnexpectedErrorException(context, it))
    }

    /**
     * A null onResponse means the packet's Ack needs no handling. Send errors are reported as
     * UnexpectedErrorException.
     */
    private fun sendPacket(packet: ClientPacket, onResponse: ((ServerPacket.Ack) -> Unit)? = null) {
        Analytics.track(AnalyticsEvent.AND8)
        sessionManager.send(
            packet,
            socket,
            onResponse,
            onError = { listener.onError(UnexpectedErrorException(context, it)) }
        )
    }

    /**
     * The manager is reset before the server's message is reported, which ends the session's
     * progress.
     */
    private fun onServerError(packet: ServerPacket.Error) {
        sessionManager.reset()
        listener.onError(ServerException(context, packet.message))
    }

    /**
     * Scales the remaining distance to 1.0: base 0.4 with scale 0.5 gives 0.4 + 0.6 × 0.5 = 0.7.
     * Scale 0 returns the base, and scale 1 returns 1.0.
     */
    fun getProgress(): Double {
        val baseProgress = sessionManager.getBaseProgress()
        val scale = sessionManager.getScale()
        return baseProgress + (1.0 - baseProgress) * scale
    }

    /**
     * The manager records that a result arrived and stores its data before the new progress is
     * computed.
     */
    private fun onResultPacket(packet: ServerPacket.Result) {
        sessionManager.onResultReceived()
        sessionManager.setResult(packet.data)
        listener.onProgress(getProgress())
    }

    /**
     * The manager is reset first, and the Ack with the packet's id is queued before the listener
     * receives the result.
     */
    private fun onCompletedPacket(packet: ServerPacket.Completed) {
        sessionManager.reset()
        val result = SessionResult(
            token = packet.sessionId,
            score = packet.score,
            tokenInfo.token
        )

        sendPacket(ClientPacket.Ack(Protocol.version(), id = packet.id))
        listener.onResult(result)
    }

    interface SessionListener {
        fun onStarted(startedInfo: StartedInfo)
        fun onClose()
        fun onClosed()
        fun onProgress(progress: Double)
        fun onConnected()
        fun onError(error: JalleLorException)
        fun onConnecting()
        fun onResult(result: SessionResult)
    }

}
