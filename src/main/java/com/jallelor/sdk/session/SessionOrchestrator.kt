/*
 * Drives one session from connection to end. start launches the screen collectors and hands this
 * object to streaming, whose callbacks set Connected and Processing. onStarted opens the camera,
 * capture and screen. Every path that ends the session goes through end, which runs only once,
 * publishes the final state and stops every controller before cancelling its coroutines.
 */
package com.jallelor.sdk.session

import android.content.Context
import android.util.Size
import com.jallelor.sdk.JalleLorState
import com.jallelor.sdk.config.SessionSettings
import com.jallelor.sdk.contract.CameraController
import com.jallelor.sdk.contract.CaptureController
import com.jallelor.sdk.contract.Screen
import com.jallelor.sdk.contract.SessionController
import com.jallelor.sdk.contract.SessionStateHolder
import com.jallelor.sdk.contract.StreamingController
import com.jallelor.sdk.contract.SurfaceProvider
import com.jallelor.sdk.contract.UiController
import com.jallelor.sdk.core.exception.JalleLorException
import com.jallelor.sdk.core.exception.NetworkException
import com.jallelor.sdk.device.VibratorHelper
import com.jallelor.sdk.info.StartedInfo
import com.jallelor.sdk.model.SessionResult
import com.jallelor.sdk.pipeline.GpaViewAction
import com.jallelor.sdk.stream.StreamState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runs one session: streaming connects and sends the client start; the claim picks the scanner
 * and opens the scan screen; the result, an error or a cancel ends it.
 */
internal class SessionOrchestrator(
    private val context: Context,
    private val state: SessionStateHolder,
    private val token: String,
    private val uiController: UiController,
    private val captureController: CaptureController,
    private val screen: Screen,
    private val cameraController: CameraController,
    private val streamingController: StreamingController,
    private val sessionSettings: SessionSettings,
    private val surfaceProvider: SurfaceProvider,
) : SessionController, SocketSession.SessionListener {

    /**
     * SupervisorJob keeps one failed collector from cancelling the others; end cancels the whole
     * scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Set once by end. After that, end returns at once, and onProgress and the rest of onStarted
     * stop.
     */
    private val ended = AtomicBoolean(false)
    /**
     * Makes only the first preview frame publish the frame size and the renderer-ready signal.
     */
    private val framesArrived = AtomicBoolean(false)
    /**
     * Set by onClose, so onClosed can tell a close the client started from one it did not.
     */
    private val closing = AtomicBoolean(false)

    override fun start() {
        // The screen collectors are launched before streaming gets this object as its listener.
        feedScreen()
        streamingController.start(this)
    }

    private fun feedScreen() {
        val viewModel = uiController.viewModel
        scope.launch {
            // A cancel or a screen error ends the session; Closed needs no action here.
            viewModel.uiEvents().collect {
                when (it) {
                    UiEvent.Canceled -> end(JalleLorState.Canceled)
                    is UiEvent.Error -> end(JalleLorState.Failure(it.error))
                    UiEvent.Closed -> Unit
                }
            }
        }
        // The screen's display orientation is copied into the state, and scanner events become the
        // face state.
        scope.launch { viewModel.displayOrientation().collect { state.displayOrientation.value = it } }
        scope.launch { state.scannerEvents.collect { state.faceState.value = it.faceState } }
        // Debug text, face metrics and the face preview flow out of the state to the view model.
        scope.launch { state.lightingDetectorDebug.collect { viewModel.debugInfo().emit(it) } }
        scope.launch { state.faceFeatureFlow.collect { viewModel.faceMetrics().emit(it) } }
        scope.launch { state.facePreview.collect { viewModel.histogram().emit(it) } }
        scope.launch {
            // Each Show action asks the screen for supplementary frames; other actions are
            // dropped.
            state.gpaViewActions.filter { it is GpaViewAction.Show }.collect { viewModel.supplementaryFrames().emit(Unit) }
        }
        scope.launch {
            // Each true value emits a START haptic; false values are dropped.
            state.livenessScanning.filter { it }.collect { viewModel.haptics().emit(VibratorHelper.Kind.START) }
        }
    }

    /**
     * The session starts in Connecting, and the socket session reports this after it has asked to
     * connect, so the state is left as it is.
     */
    override fun onConnecting() = Unit

    /**
     * Connected is published before the client start request is sent.
     */
    override fun onConnected() {
        state.currentState.value = JalleLorState.Connected
        streamingController.sendClientStart(sessionSettings.clientStartRequest())
    }

    override fun onStarted(startedInfo: StartedInfo) {
        // Runs in the session scope. A null camera info ends the session as a failure before any
        // claim or camera state is set.
        scope.launch {
            val cameraInfo = cameraController.cameraInfo()
                ?: return@launch end(JalleLorState.Failure(JalleLorException("No camera for this session")))
            // The claim and the camera info are published before the camera starts.
            state.claimState.value = startedInfo
            state.cameraInfo.value = cameraInfo
            cameraController.start(startedInfo)
            // A session that ended meanwhile opens nothing more.
            if (ended.get()) return@launch cameraController.stop()
            // Capture starts after the camera; the frame listener and the screen follow.
            captureController.start()
            surfaceProvider.setFrameListener { frame ->
                if (framesArrived.compareAndSet(false, true)) {
                    state.frameSizeState.value = Size(frame.width, frame.height)
                    uiController.viewModel.rendererReady().tryEmit(Unit)
                }
                // Every frame, the first included, goes on to the camera controller.
                cameraController.onFrame(frame)
            }
            // The screen is shown last, after frames already have a listener.
            uiController.show(startedInfo, surfaceProvider)
        }
    }

    override fun onProgress(progress: Double) {
        // Progress after the end is dropped, so a late Processing state cannot replace the final
        // state.
        if (ended.get()) return
        state.currentState.value = JalleLorState.Processing(progress)
        // tryEmit never suspends; it returns false instead of waiting when the flow cannot take
        // the value.
        state.progressEvents.tryEmit(progress)
    }

    override fun onResult(result: SessionResult) = end(JalleLorState.Success(result))

    override fun onError(error: JalleLorException) = end(JalleLorState.Failure(error))

    /**
     * The socket session is closing its socket itself, and reports why (if anything) on its own.
     */
    override fun onClose() = closing.set(true)

    /**
     * The socket has closed. A close that the server started ends a session still running.
     */
    override fun onClosed() {
        // Without a client-started close, the socket closed on its own; end ignores this if the
        // session has already ended.
        if (!closing.get()) end(JalleLorState.Failure(NetworkException(context, "Connection closed")))
    }

    private fun end(finalState: JalleLorState) {
        // Only the first caller passes. Whichever comes first among result, error, cancel or an
        // unrequested close wins, so a cancel after Success changes nothing.
        if (!ended.compareAndSet(false, true)) return
        // The final state comes first, then the close and stop signals to the screen, then
        // teardown.
        state.currentState.value = finalState
        state.closeRequests.tryEmit(Unit)
        uiController.viewModel.scanStopped().tryEmit(Unit)
        // Frames stop reaching the camera controller before it is stopped.
        surfaceProvider.setFrameListener(null)
        cameraController.stop()
        captureController.stop()
        streamingController.stop()
        (state as? StreamState)?.resetAll()
        // Stops every collector feedScreen launched and any onStarted work still running,
        // including the coroutine that called end.
        scope.cancel()
    }
}
