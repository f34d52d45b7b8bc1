package com.jallelor.sdk.frame

import android.content.Context
import com.jallelor.sdk.contract.CaptureController
import com.jallelor.sdk.face.FaceState
import com.jallelor.sdk.hardware.CameraInfo
import com.jallelor.sdk.pipeline.EncoderAction
import com.jallelor.sdk.pipeline.StreamerAction
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class CaptureComponent(
    context: Context,
    cameraState: StateFlow<CameraInfo?>,
    faceState: StateFlow<FaceState?>,
    captureState: StateFlow<Int>,
    exposureState: MutableStateFlow<Long>,
    encoderActions: SharedFlow<EncoderAction>,
    streamerActions: MutableSharedFlow<StreamerAction>,
    focusState: MutableStateFlow<Boolean>,
    uploadState: MutableStateFlow<Int>,
) : CaptureController {
    override fun start(): Unit = TODO()
    override fun stop(): Unit = TODO()
}
