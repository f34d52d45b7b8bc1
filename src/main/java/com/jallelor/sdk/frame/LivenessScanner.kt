/*
 * Runs the liveness scan as a timer that only advances while the face is in place. Each frame with
 * the face READY and the session processing becomes a scan frame when the next step is due.
 * Between steps such a frame becomes an optional supplementary frame. While the scan runs, the
 * face states shown are mapped to their path variants until the steps run out.
 */
package com.jallelor.sdk.frame

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import com.jallelor.sdk.camera.Frame
import com.jallelor.sdk.cameray.Orientation
import com.jallelor.sdk.contract.ScanRenderer
import com.jallelor.sdk.contract.StateProvider
import com.jallelor.sdk.face.FaceState
import com.jallelor.sdk.face.model.FaceFeature
import com.jallelor.sdk.pipeline.EncoderAction
import com.jallelor.sdk.pipeline.ScannerEvent
import com.jallelor.sdk.pipeline.StreamerAction
import com.jallelor.sdk.request.SessionRequest
import com.jallelor.sdk.scan.ScannerState
import com.jallelor.sdk.stream.LightingEvent
import com.jallelor.sdk.stream.QualityEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The liveness scan: once processing, with the face in place, one scan frame is encoded per step
 * of the claim's durations while the face follows the path; the end of the path ends the scan.
 * Frames between steps are encoded as supplementary when the claim asks for them.
 */
internal class LivenessScanner(
    context: Context,
    request: SessionRequest,
    private val state: ScannerState,
    stateProvider: StateProvider,
    private val renderer: ScanRenderer,
    flashState: MutableStateFlow<Boolean>,
    private val livenessScanning: MutableStateFlow<Boolean>,
    faceState: StateFlow<FaceState?>,
    illuminationState: MutableStateFlow<Double?>,
    qualityEvents: MutableSharedFlow<QualityEvent>,
    lightingEvents: MutableSharedFlow<LightingEvent>,
    brightnessState: StateFlow<Double?>,
    displayOrientation: StateFlow<Orientation>,
    qualityState: StateFlow<Int>,
    scannerEvents: MutableSharedFlow<ScannerEvent>,
    progressEvents: SharedFlow<Double>,
    private val encoderActions: MutableSharedFlow<EncoderAction>,
    streamerActions: MutableSharedFlow<StreamerAction>,
    scannerFrameCount: MutableStateFlow<Int>,
    selfieBitmap: MutableStateFlow<Bitmap>,
    faceFeatureFlow: MutableSharedFlow<FaceFeature>,
) : ScannerBase(
    context, request, state, renderer, displayOrientation, scannerEvents, streamerActions, faceFeatureFlow,
    selfieBitmap, Dispatchers.Default
) {
    override val maxPendingFrames: Int = 2

    /**
     * The base class's latest verdict; because it starts at NO_FACE, onNewFrame ignores frames
     * until a READY one arrives.
     */
    private var frameState = FaceState.NO_FACE
    /**
     * Scanning and ended are only ever set to true here, so a scan neither restarts nor resumes.
     */
    private var scanning = false
    private var ended = false
    /**
     * Step indexes the durations; nextStepAt is the wall-clock millisecond at which the next scan
     * frame is due.
     */
    private var step = 0
    private var nextStepAt = 0L

    init {
        sessionInfo.setClaim(state.sessionClaim)
    }

    override fun faceState(bitmap: Bitmap, feature: FaceFeature?): FaceState {
        frameState = super.faceState(bitmap, feature)
        // After the end every frame reads END_FACE_PATH; during the scan any verdict other than
        // READY, TOO_FAR or TOO_CLOSE becomes NO_FACE_PATH.
        return when {
            ended -> FaceState.END_FACE_PATH
            !scanning -> frameState
            else -> when (frameState) {
                FaceState.READY -> FaceState.FACE_PATH
                FaceState.TOO_FAR -> FaceState.TOO_FAR_FACE_PATH
                FaceState.TOO_CLOSE -> FaceState.TOO_CLOSE_FACE_PATH
                else -> FaceState.NO_FACE_PATH
            }
        }
    }

    /**
     * This mode does no lighting check.
     */
    override suspend fun processCannyFace(frame: Frame, bitmap: Bitmap, feature: FaceFeature?) = Unit

    override suspend fun onNewFrame(frame: Frame) {
        // Frames that are not READY are dropped outright, even mid-scan. The clock keeps running,
        // so a step that fell due while the face was away is taken as soon as the face returns.
        if (ended || !sessionInfo.shouldProcess() || frameState != FaceState.READY) return
        val now = System.currentTimeMillis()
        if (!scanning) {
            scanning = true
            livenessScanning.value = true
            // Set to now so that the first READY frame becomes the first scan frame.
            nextStepAt = now
        }
        val durations = state.flashingDurations
        if (now < nextStepAt) {
            if (state.supplementary) encode(frame, true)
            return
        }
        if (step < durations.size) {
            encode(frame, false)
            nextStepAt = now + durations[step++]
        }
        // The scan ends right after the last scan frame, without waiting out that frame's
        // duration. For example, durations 300 and 500 take scan frames at 0 and at about 300, and
        // end there. Empty durations end on the first READY frame with nothing encoded.
        if (step == durations.size) {
            ended = true
            livenessScanning.value = false
            scannerEvents.emit(ScannerEvent(FaceState.END_FACE_PATH))
        }
    }

    override fun doStop() {
        livenessScanning.value = false
        renderer.stop()
    }

    private suspend fun encode(frame: Frame, supplementary: Boolean) {
        // Liveness frames carry no flash colour, so the colour is TRANSPARENT.
        encoderActions.emit(EncoderAction.Encode(frame = frame, supplementary = supplementary, color = Color.TRANSPARENT))
    }
}
