/*
 * Extends the session state holder with many state and shared flows for camera, device, face and
 * event data, which its holders both write and read. SessionOrchestrator's end calls resetAll when
 * its state is a StreamState.
 */
package com.jallelor.sdk.stream

import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.util.Size
import com.jallelor.sdk.cameray.CameraFrame
import com.jallelor.sdk.cameray.Orientation
import com.jallelor.sdk.capture.FrameInfo
import com.jallelor.sdk.capture.MovementEvent
import com.jallelor.sdk.contract.SessionStateHolder
import com.jallelor.sdk.detection.FaceDetectionResult
import com.jallelor.sdk.device.DeviceInfo
import com.jallelor.sdk.face.model.FaceFeature
import com.jallelor.sdk.region.RegionBounds
import com.jallelor.sdk.sample.PointEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

interface StreamState : SessionStateHolder {
    /**
     * A StateFlow like this holds one current value and skips a new value equal to it.
     */
    val statusMessage: MutableStateFlow<String?>
    val faceOverlayRect: MutableStateFlow<RegionBounds>
    val cameraFrames: MutableStateFlow<CameraFrame?>
    val deviceInfo: MutableStateFlow<DeviceInfo?>
    val deviceOrientation: MutableStateFlow<Orientation?>
    val sensorOrientation: MutableStateFlow<Orientation?>
    /**
     * A SharedFlow rather than a StateFlow, so equal rates in a row are still delivered and no
     * starting value is needed.
     */
    val frameRate: MutableSharedFlow<Int?>
    val frameInfo: MutableStateFlow<FrameInfo?>
    val frameCount: MutableStateFlow<Int?>
    val previewSize: MutableStateFlow<Size?>
    val pictureSize: MutableStateFlow<Size?>
    val sessionStatus: MutableStateFlow<SessionStatus?>
    val faceDetectionResult: MutableStateFlow<FaceDetectionResult?>
    val feedbackState: MutableStateFlow<FeedbackState?>
    /**
     * Non-null, so an implementation must start it with some string.
     */
    val sessionId: MutableStateFlow<String>
    val lastFrameBitmap: MutableStateFlow<Bitmap?>
    /**
     * These three region flows are non-null, so each needs an initial RegionBounds.
     */
    val faceRegion: MutableStateFlow<RegionBounds>
    val faceCropRect: MutableStateFlow<RegionBounds>
    val landmarkRegion: MutableStateFlow<RegionBounds>
    val errorMessage: MutableStateFlow<String?>
    /**
     * A SharedFlow, so setting the same texture again is delivered again.
     */
    val previewTexture: MutableSharedFlow<SurfaceTexture?>
    /**
     * From here on the event flows hold no current value; how many values each keeps for late
     * subscribers depends on the implementation.
     */
    val contourEvents: MutableSharedFlow<ContourEvent>
    val cameraEvents: MutableSharedFlow<CameraEvent>
    val textEvents: MutableSharedFlow<String>
    val pointEvents: MutableSharedFlow<PointEvent>
    val expressionEvents: MutableSharedFlow<ExpressionEvent>
    val motionEvents: MutableSharedFlow<FaceMotionEvent>
    val gestureEvents: MutableSharedFlow<GestureEvent>
    val faceFeatures: MutableSharedFlow<FaceFeature?>
    val movementEvents: MutableSharedFlow<MovementEvent>
    val sequenceEvents: MutableSharedFlow<SequenceEvent>
    val zoneEvents: MutableSharedFlow<ZoneEvent>
    val frameEvents: MutableSharedFlow<FrameEvent>
    val lightEvents: MutableSharedFlow<LightEvent>
    val timeEvents: MutableSharedFlow<TimeEvent>
    val sensorEvents: MutableSharedFlow<SensorEvent>

    /** Clears the preview texture, face features and frame info. */
    fun resetAll()
}
