/*
 * Gathers the stream's shared state in one object: each property is a mutable flow that producers
 * write and observers collect through the StreamState contract. A property held as a
 * MutableStateFlow always carries a latest value, so a new collector gets that value first, and
 * writing a value equal to the current one reaches no one. A MutableSharedFlow without replay
 * carries one-off events, which only collectors already subscribed at emission time receive. Only
 * currentState comes from outside. Every other flow is created here with a fixed initial value,
 * and resetAll clears three of them.
 */
package com.jallelor.sdk.frame

import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.util.Size

import com.jallelor.sdk.JalleLorState
import com.jallelor.sdk.cameray.CameraFrame
import com.jallelor.sdk.cameray.Orientation
import com.jallelor.sdk.claim.ClaimResponse
import com.jallelor.sdk.capture.FrameInfo
import com.jallelor.sdk.capture.MovementEvent
import com.jallelor.sdk.detection.FaceDetectionResult
import com.jallelor.sdk.device.DeviceInfo
import com.jallelor.sdk.face.FaceState
import com.jallelor.sdk.face.model.FaceFeature
import com.jallelor.sdk.hardware.CameraInfo
import com.jallelor.sdk.manager.SessionManager
import com.jallelor.sdk.pipeline.EncoderAction
import com.jallelor.sdk.pipeline.FlashControl
import com.jallelor.sdk.pipeline.GpaViewAction
import com.jallelor.sdk.pipeline.GpaViewEvent
import com.jallelor.sdk.pipeline.GpaViewFlash
import com.jallelor.sdk.pipeline.GpaViewState
import com.jallelor.sdk.pipeline.ScannerEvent
import com.jallelor.sdk.pipeline.StreamerAction
import com.jallelor.sdk.region.RegionBounds
import com.jallelor.sdk.sample.PointEvent
import com.jallelor.sdk.session.UiEvent
import com.jallelor.sdk.stream.CameraEvent
import com.jallelor.sdk.stream.ContourEvent
import com.jallelor.sdk.stream.ExpressionEvent
import com.jallelor.sdk.stream.FaceMotionEvent
import com.jallelor.sdk.stream.FeedbackState
import com.jallelor.sdk.stream.FrameEvent
import com.jallelor.sdk.stream.GestureEvent
import com.jallelor.sdk.stream.LightEvent
import com.jallelor.sdk.stream.LightingEvent
import com.jallelor.sdk.stream.QualityEvent
import com.jallelor.sdk.stream.ResultState
import com.jallelor.sdk.stream.SensorEvent
import com.jallelor.sdk.stream.SequenceEvent
import com.jallelor.sdk.stream.SessionStatus
import com.jallelor.sdk.stream.StreamState
import com.jallelor.sdk.stream.TimeEvent
import com.jallelor.sdk.stream.ZoneEvent
import com.jallelor.sdk.util.FrameRate

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * StreamStateHolder - State'leri StateFlow, event'leri SharedFlow ile tutan sınıf.
 */
class StreamStateHolder(
    override val currentState: MutableStateFlow<JalleLorState>,
) : StreamState {

    //region State Flows
    override val statusMessage: MutableStateFlow<String?> = MutableStateFlow(null)
    /**
     * This flow and the three region flows below start from the same RegionBounds arguments, each
     * built as its own object; being state flows, they always give a collector some bounds and
     * never null.
     */
    override val faceOverlayRect: MutableStateFlow<RegionBounds> = MutableStateFlow(RegionBounds(20.0, 20.0, 20.0, 0))
    override val cameraFrames: MutableStateFlow<CameraFrame?> = MutableStateFlow(null)
    override val deviceInfo: MutableStateFlow<DeviceInfo?> = MutableStateFlow(null)
    override val deviceOrientation: MutableStateFlow<Orientation?> = MutableStateFlow(null)
    override val sensorOrientation: MutableStateFlow<Orientation?> = MutableStateFlow(null)
    /**
     * Declared with the shared-flow type but built as a MutableStateFlow, so it still keeps one
     * latest value: a new collector receives that value at once, and emitting the same rate twice
     * in a row delivers it only once.
     */
    override val frameRate: MutableSharedFlow<Int?> = MutableStateFlow(null)
    override val frameInfo: MutableStateFlow<FrameInfo?> = MutableStateFlow(null)
    override val frameCount: MutableStateFlow<Int?> = MutableStateFlow(null)
    override val previewSize: MutableStateFlow<Size?> = MutableStateFlow(null)
    override val pictureSize: MutableStateFlow<Size?> = MutableStateFlow(null)
    override val sessionStatus: MutableStateFlow<SessionStatus?> = MutableStateFlow(null)
    override val resultState: MutableStateFlow<ResultState?> = MutableStateFlow(null)
    override val faceDetectionResult: MutableStateFlow<FaceDetectionResult?> = MutableStateFlow(null)
    override val feedbackState: MutableStateFlow<FeedbackState?> = MutableStateFlow(null)
    override val sessionId: MutableStateFlow<String> = MutableStateFlow("")
    override val lastFrameBitmap: MutableStateFlow<Bitmap?> = MutableStateFlow(null)
    override val faceRegion: MutableStateFlow<RegionBounds> = MutableStateFlow(RegionBounds(20.0, 20.0, 20.0, 0))
    override val faceCropRect: MutableStateFlow<RegionBounds> = MutableStateFlow(RegionBounds(20.0, 20.0, 20.0, 0))
    override val landmarkRegion: MutableStateFlow<RegionBounds> = MutableStateFlow(RegionBounds(20.0, 20.0, 20.0, 0))
    override val errorMessage: MutableStateFlow<String?> = MutableStateFlow(null)
    override val cameraInfo: MutableStateFlow<CameraInfo?> = MutableStateFlow(null)
    override val faceState: MutableStateFlow<FaceState?> = MutableStateFlow(null)
    /**
     * Boolean state flows like this one compare by equality, so setting true while already true
     * notifies no collector; a consumer that must react to every request needs one of the event
     * flows below instead.
     */
    override val livenessScanning: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * The camera and renderer rates both start at 30 but are separate flows, so changing one
     * leaves the other as it was.
     */
    override val cameraFPS: MutableStateFlow<FrameRate> = MutableStateFlow(FrameRate(30))
    override val screenSize: MutableStateFlow<Size?> = MutableStateFlow(null)
    /**
     * The starting JPEG quality comes from SessionManager.DEFAULT_QUALITY, read once when this
     * holder is constructed.
     */
    override val jpegQuality: MutableStateFlow<Int> = MutableStateFlow(SessionManager.DEFAULT_QUALITY)
    /**
     * These three encoder counters start at zero and keep whatever value was last written;
     * resetAll does not change them.
     */
    override val encodedBytes: MutableStateFlow<Long> = MutableStateFlow(0L)
    override val encoding: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override val framesEncoded: MutableStateFlow<Int> = MutableStateFlow(0)
    override val frameSizeState: MutableStateFlow<Size?> = MutableStateFlow(null)
    override val rendererFPS: MutableStateFlow<FrameRate> = MutableStateFlow(FrameRate(30))
    override val claimState: MutableStateFlow<ClaimResponse?> = MutableStateFlow(null)
    override val socketState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override val scannerFrameCount: MutableStateFlow<Int> = MutableStateFlow(0)
    override val analyticsState: MutableStateFlow<Boolean> = MutableStateFlow(true)
    override val displayOrientation: MutableStateFlow<Orientation> = MutableStateFlow(Orientation.PORTRAIT)
    override val qualityState: MutableStateFlow<Int> = MutableStateFlow(0)
    override val brightnessState: MutableStateFlow<Double?> = MutableStateFlow(null)
    override val flashState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override val gpaViewState: MutableStateFlow<GpaViewState> = MutableStateFlow(GpaViewState())
    override val illuminationState: MutableStateFlow<Double?> = MutableStateFlow(null)
    /**
     * The flow holds a reference to the last bitmap written until a new one replaces it, so the
     * previous image stays reachable for as long as this holder does.
     */
    override val facePreview: MutableStateFlow<Bitmap?> = MutableStateFlow(null)
    /**
     * The flow type is non-null, so a 1 by 1 ARGB_8888 bitmap is allocated at construction as its
     * initial value, before any capture is written.
     */
    override val selfieBitmap: MutableStateFlow<Bitmap> = MutableStateFlow(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
    //endregion

    //region SharedFlow Events
    // DROP_OLDEST: Buffer dolduğunda en eski mesaj drop'lanır (suspend etmez)
    // Bu, emit() çağrılarının bloklamamasını sağlar
    override val previewTexture: MutableSharedFlow<SurfaceTexture?> = MutableSharedFlow(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * With no replay, an event emitted while nothing collects is lost rather than stored. With
     * extraBufferCapacity 36 and DROP_OLDEST, a slow collector can fall up to 36 events behind;
     * the 37th unread event pushes out the oldest, so tryEmit here never fails.
     */
    override val contourEvents: MutableSharedFlow<ContourEvent> = MutableSharedFlow(extraBufferCapacity = 36, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val cameraEvents: MutableSharedFlow<CameraEvent> = MutableSharedFlow(extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * Capacity 1 with DROP_OLDEST keeps only the newest pending text: if three strings are emitted
     * before a collector resumes, it sees only the third.
     */
    override val textEvents: MutableSharedFlow<String> = MutableSharedFlow(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val pointEvents: MutableSharedFlow<PointEvent> = MutableSharedFlow(extraBufferCapacity = 10, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val gpaViewFlashWithColor: MutableSharedFlow<GpaViewFlash> = MutableSharedFlow(extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val gpaViewActions: MutableSharedFlow<GpaViewAction> = MutableSharedFlow(extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val cameraActions: MutableSharedFlow<FlashControl> = MutableSharedFlow(extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val expressionEvents: MutableSharedFlow<ExpressionEvent> = MutableSharedFlow(extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val qualityEvents: MutableSharedFlow<QualityEvent> = MutableSharedFlow(extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * Motion and lighting events get the same 36-slot buffer as contourEvents, so they survive
     * much longer collector stalls than the 3-slot flows around them.
     */
    override val motionEvents: MutableSharedFlow<FaceMotionEvent> = MutableSharedFlow(extraBufferCapacity = 36, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val lightingEvents: MutableSharedFlow<LightingEvent> = MutableSharedFlow(extraBufferCapacity = 36, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val gestureEvents: MutableSharedFlow<GestureEvent> = MutableSharedFlow(extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * Nullable so that resetAll can send null through it; collectors must read null as a cleared
     * feature, not as a detection.
     */
    override val faceFeatures: MutableSharedFlow<FaceFeature?> = MutableSharedFlow(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val movementEvents: MutableSharedFlow<MovementEvent> = MutableSharedFlow(extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val sequenceEvents: MutableSharedFlow<SequenceEvent> = MutableSharedFlow(extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val zoneEvents: MutableSharedFlow<ZoneEvent> = MutableSharedFlow(extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val frameEvents: MutableSharedFlow<FrameEvent> = MutableSharedFlow(extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val lightEvents: MutableSharedFlow<LightEvent> = MutableSharedFlow(extraBufferCapacity = 10, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val timeEvents: MutableSharedFlow<TimeEvent> = MutableSharedFlow(extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    // Son 3 sensor event'i yeni observer'lara tekrar verilir
    override val sensorEvents: MutableSharedFlow<SensorEvent> = MutableSharedFlow(replay = 3, extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * For these Unit signals a capacity of 1 means several requests emitted while the collector is
     * busy collapse into one pending delivery.
     */
    override val countdownFinished: MutableSharedFlow<Unit> = MutableSharedFlow(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val closeRequests: MutableSharedFlow<Unit> = MutableSharedFlow(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val relativeOrientation: MutableSharedFlow<Orientation> = MutableSharedFlow(extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val scannerEvents: MutableSharedFlow<ScannerEvent> = MutableSharedFlow(extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val progressEvents: MutableSharedFlow<Double> = MutableSharedFlow(extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val gpaViewEvents: MutableSharedFlow<GpaViewEvent> = MutableSharedFlow(extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val lifecycleEvents: MutableSharedFlow<UiEvent> = MutableSharedFlow(extraBufferCapacity = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val cancelEvents: MutableSharedFlow<Unit> = MutableSharedFlow(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val lightingDetectorDebug: MutableSharedFlow<String> = MutableSharedFlow(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * Non-null counterpart of faceFeatures; resetAll does not write to it.
     */
    override val faceFeatureFlow: MutableSharedFlow<FaceFeature> = MutableSharedFlow(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * Frames to encode and frames to send are never dropped: a full buffer makes the emitter wait.
     */
    override val encoderActions: MutableSharedFlow<EncoderAction> = MutableSharedFlow(extraBufferCapacity = 16)
    /**
     * Same rule as encoderActions: after 16 unread actions, emit suspends and tryEmit returns
     * false instead of dropping. While no collector is subscribed the buffer is not used, so
     * actions emitted then are discarded.
     */
    override val streamerActions: MutableSharedFlow<StreamerAction> = MutableSharedFlow(extraBufferCapacity = 16)
    //endregion

    override fun resetAll() {
        // Preview texture, yüz özellikleri ve frame bilgisi null'a çekilir
        previewTexture.tryEmit(null)
        // On these DROP_OLDEST shared flows tryEmit always succeeds, yet the null reaches only
        // current collectors and is not replayed to ones that subscribe later.
        faceFeatures.tryEmit(null)
        // frameInfo is a state flow, so tryEmit just sets its value to null and returns true;
        // unlike the two events above, later collectors also see the cleared value. Only these
        // three flows are reset, and all others keep their last values.
        frameInfo.tryEmit(null)
    }
}
