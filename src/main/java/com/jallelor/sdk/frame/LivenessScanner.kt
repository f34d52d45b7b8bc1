package com.jallelor.sdk.frame

import android.content.Context
import android.graphics.Bitmap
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

internal class LivenessScanner(
    context: Context,
    request: SessionRequest,
    state: ScannerState,
    stateProvider: StateProvider,
    renderer: ScanRenderer,
    flashState: MutableStateFlow<Boolean>,
    displayState: MutableStateFlow<Boolean>,
    faceState: StateFlow<FaceState?>,
    illuminationState: MutableStateFlow<Double?>,
    qualityEvents: MutableSharedFlow<QualityEvent>,
    lightingEvents: MutableSharedFlow<LightingEvent>,
    brightnessState: StateFlow<Double?>,
    detectionState: StateFlow<Orientation>,
    qualityState: StateFlow<Int>,
    failureEvents: MutableSharedFlow<ScannerEvent>,
    progressEvents: SharedFlow<Double>,
    errorEvents: MutableSharedFlow<EncoderAction>,
    streamEvents: MutableSharedFlow<StreamerAction>,
    responseEvents: MutableStateFlow<Int>,
    timeoutEvents: MutableStateFlow<Bitmap>,
    completionEvents: MutableSharedFlow<FaceFeature>,
) : ScannerBase(
    context, request, state, renderer, detectionState, failureEvents, streamEvents, completionEvents,
    timeoutEvents, Dispatchers.Default
) {
    override val maxPendingFrames: Int = 2
    override fun doStop(): Unit = TODO()
    override suspend fun onNewFrame(frame: Frame): Unit = TODO()
    override suspend fun processCannyFace(frame: Frame, bitmap: Bitmap, feature: FaceFeature?): Unit = TODO()
}
