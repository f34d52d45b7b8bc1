/*
 * start() wraps the caller's listener so that connection changes set socketState and the started
 * claim is kept, subscribes to streamer actions, and only then connects. Lux actions are forwarded
 * as they arrive. Frame actions go out as JPEG, marked scan or supplementary, and only scan frames
 * count toward the final one. A failed frame send is reported to the caller's listener and
 * collection goes on. sendClientStart does nothing before start(), and stop() cancels the
 * collection and disconnects.
 */
package com.jallelor.sdk.frame

import android.content.Context
import com.jallelor.sdk.claim.ClaimResponse
import com.jallelor.sdk.contract.StreamingController
import com.jallelor.sdk.core.FrameType
import com.jallelor.sdk.core.exception.JalleLorException
import com.jallelor.sdk.encoder.EncoderType
import com.jallelor.sdk.info.StartedInfo
import com.jallelor.sdk.metadata.Metadata
import com.jallelor.sdk.model.ClientStartRequest
import com.jallelor.sdk.pipeline.StreamerAction
import com.jallelor.sdk.session.SocketSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * Owns the session's socket: connects, sends the client start, and streams what the encoder and
 * the lighting check emit. The scan frame whose count reaches the claim's durations is the final
 * one, sent with the telemetry.
 */
internal class StreamingComponent(
    private val context: Context,
    private val streamingUrl: String,
    private val token: String,
    private val networkOptions: SessionOptions.Config,
    private val streamerActions: SharedFlow<StreamerAction>,
    private val socketState: MutableStateFlow<Boolean>,
    private val scannerFrameCount: MutableStateFlow<Int>,
    private val metadata: Metadata,
) : StreamingController {

    /**
     * stop() cancels only the streaming job, so this scope stays usable for a later start().
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private var socketSession: SocketSession? = null
    private var streaming: Job? = null

    /**
     * It is set from the wrapped listener's onStarted and read while sending frames in the
     * collector, so it is volatile.
     */
    @Volatile
    private var claim: ClaimResponse? = null
    /**
     * Counts scan frames only and is never reset.
     */
    private var scanFramesSent = 0

    override fun start(listener: SocketSession.SessionListener) {
        val session = SocketSession(context, streamingUrl, token, networkOptions, StateListener(listener))
        socketSession = session
        // UNDISPATCHED runs the coroutine up to its first suspension inside collect before
        // connect() is called, so the subscription exists before any action the connection
        // triggers is emitted.
        streaming = scope.launch(start = CoroutineStart.UNDISPATCHED) {
            streamerActions.collect { send(session, it, listener) }
        }
        session.connect()
    }

    override fun sendClientStart(request: ClientStartRequest) {
        socketSession?.sendClientStart(request)
    }

    override fun stop() {
        streaming?.cancel()
        socketSession?.disconnect()
    }

    private fun send(session: SocketSession, action: StreamerAction, listener: SocketSession.SessionListener) {
        when (action) {
            is StreamerAction.Lux -> session.sendLuxData(action.luxData)
            is StreamerAction.Frame -> {
                // With three flashing durations, scan frames one and two send false and the third
                // sends true; a fourth gives 4 != 3, so false. Supplementary frames short-circuit
                // and leave the count alone, and with no claim yet the comparison against null is
                // false.
                val isLast = !action.supplementary && ++scanFramesSent == claim?.flashingDurations?.size
                // The JPEG comes from toBitmap(), which already applied the frame's rotation.
                session.setEncoderState(action.frame, 0)
                try {
                    session.sendVideoFrame(
                        action.data,
                        action.frame.timestamp,
                        null,
                        null,
                        null,
                        EncoderType.JPEG,
                        if (action.supplementary) FrameType.SUPPLEMENTARY else FrameType.SCAN,
                        isLast,
                        if (isLast) metadata.telemetry() else null
                    )
                } catch (e: JalleLorException) {
                    // The error goes to the caller's listener, and the collector carries on with
                    // the next action.
                    listener.onError(e)
                }
            }
        }
    }

    private inner class StateListener(
        private val listener: SocketSession.SessionListener
    ) : SocketSession.SessionListener by listener {

        override fun onConnected() {
            socketState.value = true
            listener.onConnected()
        }

        override fun onStarted(startedInfo: StartedInfo) {
            claim = startedInfo
            listener.onStarted(startedInfo)
        }

        override fun onClose() {
            socketState.value = false
            listener.onClose()
        }

        override fun onClosed() {
            socketState.value = false
            listener.onClosed()
        }
    }
}
