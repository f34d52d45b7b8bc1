/*
 * Drives a flash-based lighting capture. Camera frames enter through onNewFrame and pass through a
 * small state machine, which encodes each one either as a flash frame or as a supplementary frame.
 * Canny results from the lighting detector, optionally overridden by head pose, are watched for
 * state changes; each change streams lux data, and a Proceed state starts flashing when the
 * session should process. The FlashingManager callback counts pending flash frames and feeds flash
 * colours back into the state machine, which forwards them to the view. A view Reset moves the
 * machine to Idle and pushes lux and debug updates to the view.
 */
package com.jallelor.sdk.frame

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import com.jallelor.sdk.camera.CameraInfo
import com.jallelor.sdk.camera.Frame
import com.jallelor.sdk.cameray.Orientation
import com.jallelor.sdk.canny.CannyFaceResult
import com.jallelor.sdk.canny.CannyState
import com.jallelor.sdk.claim.ClaimResponse
import com.jallelor.sdk.face.model.FaceFeature
import com.jallelor.sdk.flashing.FlashEvent
import com.jallelor.sdk.flashing.FlashingManager
import com.jallelor.sdk.lux.ClientLuxData
import com.jallelor.sdk.lux.LightingValues
import com.jallelor.sdk.pipeline.EncoderAction
import com.jallelor.sdk.pipeline.FaceDetector
import com.jallelor.sdk.pipeline.FlashControl
import com.jallelor.sdk.pipeline.GpaViewAction
import com.jallelor.sdk.pipeline.GpaViewEvent
import com.jallelor.sdk.pipeline.GpaViewFlash
import com.jallelor.sdk.pipeline.GpaViewState
import com.jallelor.sdk.pipeline.LightingDetector
import com.jallelor.sdk.pipeline.ScannerEvent
import com.jallelor.sdk.pipeline.StreamerAction
import com.jallelor.sdk.pose.PoseLightingMapper
import com.jallelor.sdk.settings.Preferences
import com.jallelor.sdk.util.Diagnostics
import com.jallelor.sdk.util.FrameRate
import com.jallelor.sdk.util.Numbers
import com.tinder.StateMachine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger

internal class GpaScanner(
    private val context: Context,
    sessionOptions: SessionOptions,
    cameraInfo: CameraInfo,
    claimResponse: ClaimResponse,
    private val lightingDetector: LightingDetector,
    private val faceDetector: FaceDetector,
    private val streamerAction: MutableSharedFlow<StreamerAction>,
    private val gpaViewState: MutableStateFlow<GpaViewState>,
    private val gpaViewEvents: SharedFlow<GpaViewEvent>,
    private val gpaViewActions: MutableSharedFlow<GpaViewAction>,
    private val gpaViewFlashWithColor: MutableSharedFlow<GpaViewFlash>,
    private val cameraFPS: StateFlow<FrameRate>,
    private val rendererFPS: StateFlow<FrameRate>,
    private val cameraActions: MutableSharedFlow<FlashControl>,
    private val frameCount: MutableStateFlow<Int>,
    displayOrientation: StateFlow<Orientation>,
    scannerEvents: MutableSharedFlow<ScannerEvent>,
    private val encoderActions: MutableSharedFlow<EncoderAction>,
    streamerActions: MutableSharedFlow<StreamerAction>,
    selfieBitmap: MutableStateFlow<Bitmap>,
    private val lightingDetectorDebug: MutableSharedFlow<String>,
    faceFeatureFlow: MutableSharedFlow<FaceFeature>,
    defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
) : ScannerBase(
    context,
    cameraInfo,
    claimResponse,
    faceDetector,
    displayOrientation, scannerEvents,
    streamerActions,
    faceFeatureFlow,
    selfieBitmap,
    defaultDispatcher
) {

    /**
     * Overrides the base class's pending-frame limit with 4.
     */
    override val maxPendingFrames: Int = 4

    /**
     * Inputs to the state machine. NewCannyUI has a handler only in Idle, and GpaEventReset only
     * in Done.
     */
    sealed class GpaEvent {
        data class NewFrame(val frame: Frame) : GpaEvent()
        object GpaEventReset : GpaEvent()
        data class NewCannyUI(val gpaViewState: GpaViewState) : GpaEvent()
        data class FlashWithColor(
            val color: Int,
            val progress: Float,
            val estimatedDurationMillis: Long,
            val fadeOutIfNeeded: Boolean
        ) : GpaEvent()

        /**
         * Prints only the subclass's simple name, so data-class fields such as a Frame stay out of
         * logs.
         */
        override fun toString(): String =
            "GPAEvent [${javaClass.simpleName}]"
    }

    sealed class GpaState {
        object GpaStateIdle : GpaState()
        object GpaStateDone : GpaState()

        override fun toString(): String =
            "GPAState [${javaClass.simpleName}]"
    }

    /**
     * Side effects chosen by a transition. The onTransition handler turns each one into an
     * emission or an encode.
     */
    sealed class GpaAction {
        object GpaActionNone : GpaAction()

        data class SendView(val gpaViewState: GpaViewState) : GpaAction()
        data class FlashWithColor(val event: GpaEvent.FlashWithColor) : GpaAction()
        data class ProcessCannyFrame(val frame: Frame) : GpaAction()
        data class ProcessFlashingFrame(val frame: Frame) : GpaAction()

        override fun toString(): String =
            "GPAAction [${javaClass.simpleName}]"
    }

    private val preferences = Preferences(context)
    /**
     * Shared between the callback thread and the frame coroutines, hence atomic. Each pending
     * flash frame raises it, and each encoded flash frame lowers it. Example: two
     * onPendingFlashFrame calls make it 2, so the next two frames in Done are encoded as flash
     * frames and the third as a supplementary frame.
     */
    private val pendingFlashFrames = AtomicInteger(0)
    /**
     * Holds the last lux value pushed to the view by sendFrameActions, and is compared against
     * each new reading.
     */
    private var lastLux: Double? = null
    /**
     * Holds the last result whose state differed from the one before. startFlashing reads its
     * lighting values.
     */
    private var lastCannyState: CannyFaceResult? = null
    private val flashingCallback = object : FlashingManager.Callback {
        override fun onFlashingStopped() {
            // ignore
        }

        override fun onPendingFlashFrame() {
            pendingFlashFrames.incrementAndGet()
        }

        // Runs the transition in a new coroutine, so the manager's caller never waits on the state
        // machine. In Idle this is the only event that returns to Done.
        override fun onFlashFrame(index: Int, event: FlashEvent, color: Int) {
            launch {
                stateMachine.transition(
                    GpaEvent.FlashWithColor(
                        color,
                        event.progress,
                        event.estimatedDurationMillis,
                        event.fadeOutIfNeeded
                    )
                )
            }
        }
    }
    private lateinit var flashingManager: FlashingManager
    /**
     * Maps a head pose to a canny result using the configured front, side and top lux values.
     */
    private val poseLightingMapper = sessionOptions.config.lighting.run {
        PoseLightingMapper(frontLux, sideLux, topLux)
    }

    /**
     * Starts in Done, where a frame is encoded as a flash frame while one is pending, else as a
     * supplementary frame. A Reset moves to Idle, where NewFrame has no handler. Frames are then
     * dropped until the first flash colour returns the machine to Done.
     */
    private val stateMachine =
        StateMachine.create<GpaState, GpaEvent, GpaAction> {
            initialState(GpaState.GpaStateDone)
            state<GpaState.GpaStateDone> {
                on<GpaEvent.NewFrame> {
                    // Routing depends on the pending count at transition time; checkEncodeFrame
                    // checks it again before encoding.
                    dontTransition(
                        if (pendingFlashFrames.get() > 0) GpaAction.ProcessFlashingFrame(it.frame)
                        else GpaAction.ProcessCannyFrame(it.frame)
                    )
                }
                on<GpaEvent.GpaEventReset> {
                    transitionTo(GpaState.GpaStateIdle)
                }
                on<GpaEvent.FlashWithColor> {
                    dontTransition(GpaAction.FlashWithColor(it))
                }
            }
            state<GpaState.GpaStateIdle> {
                on<GpaEvent.FlashWithColor> {
                    transitionTo(GpaState.GpaStateDone, GpaAction.FlashWithColor(it))
                }
                on<GpaEvent.NewCannyUI> {
                    dontTransition(GpaAction.SendView(it.gpaViewState))
                }
            }
            // Invalid transitions, such as NewFrame in Idle, are ignored here, so those frames are
            // dropped without any side effect.
            onTransition { transition ->
                val validTransition = transition as? StateMachine.Transition.Valid ?: return@onTransition
                // Each side effect runs in its own coroutine, so transition itself never suspends
                // on the flows or the encoder.
                launch {
                    when (val action = validTransition.sideEffect) {
                        is GpaAction.ProcessCannyFrame -> checkEncodeSupplementaryFrame(action.frame)
                        is GpaAction.ProcessFlashingFrame -> checkEncodeFrame(action.frame)
                        is GpaAction.SendView -> gpaViewState.emit(action.gpaViewState)
                        is GpaAction.FlashWithColor -> gpaViewFlashWithColor.emit(
                            GpaViewFlash(
                                action.event.color,
                                action.event.progress,
                                action.event.estimatedDurationMillis,
                                action.event.fadeOutIfNeeded
                            )
                        )
                        else -> Unit
                    }
                }
            }
        }

    init {
        // The session claim is set before the flashing manager exists and before any view event is
        // collected.
        sessionInfo.setClaim(claimResponse.sessionClaim)
        flashingManager = FlashingManager(
            claimResponse.flashingColors,
            claimResponse.flashingDurations,
            flashingCallback
        )

        // Starts frameCount at zero for this scanner.
        launch {
            frameCount.emit(0)
        }
        launch {
            // Of the view events, only Reset is acted on here. The state machine moves to Idle
            // synchronously, lux and state updates run in their own coroutine, and the debug
            // output is emitted before the next event is collected.
            gpaViewEvents.collect { event ->
                when (event) {
                    is GpaViewEvent.Reset -> {
                        sendResetEvent()
                        launch {
                            sendFrameActions()
                        }
                        updateDebugOutput()
                    }
                    else -> Unit
                }
            }
        }
    }

    override fun doStop() {
        flashingManager.stop()
        lightingDetector.stop()
        faceDetector.stop()
    }

    override suspend fun onNewFrame(frame: Frame) {
        // Once the scanner's job is no longer active, frames are ignored instead of driving the
        // state machine.
        if (job.isActive) {
            stateMachine.transition(GpaEvent.NewFrame(frame))
        }
    }

    override suspend fun processCannyFace(
        frame: Frame,
        bitmap: Bitmap,
        feature: FaceFeature?
    ) {
        // Detect canny state using the bitmap
        val faceResult = lightingDetector.detectCanny(bitmap, feature)?.run {
            // A pose override applies only when a face feature exists and poseRequired() holds. If
            // the feature has no pose, or the mapper returns null, the detector's own result
            // stands. Either way, the detector's lighting values are kept.
            if (feature != null && poseRequired()) {
                // check for requirement for pose data
                feature.pose?.let { poseLightingMapper.map(it) }?.let {
                    // if present, override state
                    CannyFaceResult(it, lightingValues)
                } ?: this
            } else {
                this
            }
        }

        // A null from the detector means this frame yields no state, so lastCannyState stays as it
        // was.
        if (faceResult == null) {
            return
        }

        // Compares states by reference. While lastCannyState is null, the first non-null result
        // always counts as a change. Repeated results with the same state object do nothing
        // further.
        if (faceResult.cannyState !== lastCannyState?.cannyState) {
            // Record last state
            lastCannyState = faceResult

            // Log state change
            Log.v(
                Diagnostics.tag(this@GpaScanner),
                "GPA CannyState: ${faceResult.cannyState}"
            )

            // Always send lux data to stream (any state change)
            sendClientLuxData(faceResult.cannyState.eventName, faceResult.lightingValues)

            // React to state change
            launch {
                // Flashing starts only for Proceed while the session should still process; all
                // other states stop after streaming lux data.
                if (faceResult.cannyState is CannyState.Proceed && sessionInfo.shouldProcess()) {
                    startFlashing()
                }
            }
        }
    }

    private suspend fun updateDebugOutput() {
        // Debug output is read only when debug is enabled in preferences, and is skipped when the
        // detector returns null.
        if (preferences.isDebugEnabled()) {
            lightingDetector.debugOutput()?.let {
                lightingDetectorDebug.emit(it)
            }
        }
    }

    private suspend fun sendFrameActions() {
        // lux has changed
        lightingDetector.currentLux().let {
            // Uses a tolerance of 1e-7 so that tiny fluctuations in the reading do not trigger a
            // LuxChanged action for each reset.
            if (!Numbers.almostEqual(lastLux, it, 1e-7)) {
                gpaViewActions.emit(GpaViewAction.LuxChanged(it))
                lastLux = it
            }
        }

        // debug enabled
        if (!preferences.isDebugEnabled()) {
            // Lux changes are always sent. The detector state is sent to the view only in debug
            // mode.
            return
        }

        gpaViewActions.emit(GpaViewAction.UpdateState(lightingDetector.currentState()))
    }

    /**
     * Stamps the lighting values with the current wall-clock time, the event name and the
     * detector's session id. The emission runs in a separate coroutine, so callers do not wait on
     * the streamer.
     */
    private suspend fun sendClientLuxData(eventName: String, data: LightingValues) {
        // The lux data is streamed asynchronously
        ClientLuxData(
            data,
            System.currentTimeMillis(),
            eventName,
            lightingDetector.getSessionId()
        ).let { luxData ->
            launch {
                streamerAction.emit(StreamerAction.Lux(luxData))
            }
        }
    }

    /**
     * Re-checks the count because another frame may have used the last pending slot since routing.
     * Decrementing before the encode keeps one frame per pending flash.
     */
    private suspend fun checkEncodeFrame(frame: Frame) {
        if (pendingFlashFrames.get() == 0) {
            return
        }
        pendingFlashFrames.decrementAndGet()
        // Encoded with the manager's colour as it is at this moment, so it is tagged with
        // whichever flash colour is current.
        encoderActions.emit(
            EncoderAction.Encode(
                frame = frame,
                supplementary = false,
                color = flashingManager.getCurrentColor()
            )
        )

        processFrame(frame, 4)
    }

    /**
     * Frames routed here while the session should not process are dropped. Otherwise the view is
     * shown and the frame is encoded as supplementary.
     */
    private suspend fun checkEncodeSupplementaryFrame(frame: Frame) {
        if (!sessionInfo.shouldProcess()) {
            return
        }
        gpaViewActions.emit(GpaViewAction.Show)
        encoderActions.emit(
            EncoderAction.Encode(
                frame = frame,
                supplementary = true,
                color = flashingManager.getCurrentColor()
            )
        )
    }

    /**
     * Steps run in order: hide the view, disable camera flash control, mark the session as
     * flashing, give the manager the current camera and renderer frame rates, stream a
     * flashing_start lux record when a last state exists, then enable flash control.
     */
    private suspend fun startFlashing() {
        gpaViewActions.emit(GpaViewAction.Hide)
        cameraActions.emit(FlashControl.Disable)
        sessionInfo.onFlashingStart()
        flashingManager.updateRates(cameraFPS.value.fps.toFloat(), rendererFPS.value.fps.toFloat())
        lastCannyState?.lightingValues?.let {
            sendClientLuxData("flashing_start", it)
        }
        cameraActions.emit(FlashControl.Enable(true))
    }

    /**
     * Called synchronously from the view-event collector, so the machine is in Idle before
     * sendFrameActions runs.
     */
    private fun sendResetEvent() {
        stateMachine.transition(GpaEvent.GpaEventReset)
    }
}
