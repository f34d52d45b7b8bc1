package com.jallelor.sdk.contract

import android.graphics.Bitmap
import android.util.Size
import com.jallelor.sdk.JalleLorState
import com.jallelor.sdk.cameray.Orientation
import com.jallelor.sdk.claim.ClaimResponse
import com.jallelor.sdk.face.FaceState
import com.jallelor.sdk.face.model.FaceFeature
import com.jallelor.sdk.hardware.CameraInfo
import com.jallelor.sdk.pipeline.EncoderAction
import com.jallelor.sdk.pipeline.FlashControl
import com.jallelor.sdk.pipeline.GpaViewAction
import com.jallelor.sdk.pipeline.GpaViewEvent
import com.jallelor.sdk.pipeline.GpaViewFlash
import com.jallelor.sdk.pipeline.GpaViewState
import com.jallelor.sdk.pipeline.ScannerEvent
import com.jallelor.sdk.pipeline.StreamerAction
import com.jallelor.sdk.session.UiEvent
import com.jallelor.sdk.stream.LightingEvent
import com.jallelor.sdk.stream.QualityEvent
import com.jallelor.sdk.stream.ResultState
import com.jallelor.sdk.util.FrameRate
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The flows one session's components share.
 */
interface SessionStateHolder {
    val currentState: MutableStateFlow<JalleLorState>
    /** The camera the session scans with. */
    val cameraInfo: MutableStateFlow<CameraInfo?>
    /** The face state the screen shows. */
    val faceState: MutableStateFlow<FaceState?>
    /** GPA camera flash control; Enable means scanning has started. */
    val cameraActions: MutableSharedFlow<FlashControl>
    val livenessScanning: MutableStateFlow<Boolean>
    val countdownFinished: MutableSharedFlow<Unit>
    /** Camera frame rate, as the renderer reports it. */
    val cameraFPS: MutableStateFlow<FrameRate>
    val screenSize: MutableStateFlow<Size?>
    val closeRequests: MutableSharedFlow<Unit>
    /** Camera angle relative to the display. */
    val relativeOrientation: MutableSharedFlow<Orientation>
    val jpegQuality: MutableStateFlow<Int>
    val encodedBytes: MutableStateFlow<Long>
    val encoderActions: MutableSharedFlow<EncoderAction>
    /** Whether a frame is being encoded. */
    val encoding: MutableStateFlow<Boolean>
    /** Scan (non-supplementary) frames encoded so far. */
    val framesEncoded: MutableStateFlow<Int>
    /** Size of the camera's preview frames. */
    val frameSizeState: MutableStateFlow<Size?>
    val scannerEvents: MutableSharedFlow<ScannerEvent>
    /** The server's progress. */
    val progressEvents: MutableSharedFlow<Double>
    val rendererFPS: MutableStateFlow<FrameRate>
    /** The server's claim. */
    val claimState: MutableStateFlow<ClaimResponse?>
    val streamerActions: MutableSharedFlow<StreamerAction>
    /** Whether the socket is connected. */
    val socketState: MutableStateFlow<Boolean>
    val scannerFrameCount: MutableStateFlow<Int>
    /** Whether analytics are recorded. */
    val analyticsState: MutableStateFlow<Boolean>
    val displayOrientation: MutableStateFlow<Orientation>
    /** Frames the liveness scan has taken. */
    val qualityState: MutableStateFlow<Int>
    /** Latest face luminance. */
    val brightnessState: MutableStateFlow<Double?>
    /** Whether the screen is flashing. */
    val flashState: MutableStateFlow<Boolean>
    val gpaViewState: MutableStateFlow<GpaViewState>
    /** Latest lux reading. */
    val illuminationState: MutableStateFlow<Double?>
    val gpaViewEvents: MutableSharedFlow<GpaViewEvent>
    val gpaViewActions: MutableSharedFlow<GpaViewAction>
    val gpaViewFlashWithColor: MutableSharedFlow<GpaViewFlash>
    val qualityEvents: MutableSharedFlow<QualityEvent>
    val lightingEvents: MutableSharedFlow<LightingEvent>
    /** The screen's events. */
    val lifecycleEvents: MutableSharedFlow<UiEvent>
    /** The session was canceled. */
    val cancelEvents: MutableSharedFlow<Unit>
    val resultState: MutableStateFlow<ResultState?>
    /** Debug preview of the detected face. */
    val facePreview: MutableStateFlow<Bitmap?>
    val lightingDetectorDebug: MutableSharedFlow<String>
    val faceFeatureFlow: MutableSharedFlow<FaceFeature>
    val selfieBitmap: MutableStateFlow<Bitmap>
}
