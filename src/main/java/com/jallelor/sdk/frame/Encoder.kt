package com.jallelor.sdk.frame

import android.content.Context
import android.graphics.Bitmap
import android.util.Size
import com.jallelor.sdk.claim.ClaimResponse
import com.jallelor.sdk.face.FaceState
import com.jallelor.sdk.face.model.FaceFeature
import com.jallelor.sdk.hardware.CameraInfo
import com.jallelor.sdk.stream.ResultState
import com.jallelor.sdk.util.FrameRate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class Encoder(
    context: Context,
    cameraState: StateFlow<CameraInfo?>,
    faceState: StateFlow<FaceState?>,
    exposureState: StateFlow<Long>,
    previewState: StateFlow<Size?>,
    cameraFPS: StateFlow<FrameRate>,
    rendererFPS: StateFlow<FrameRate>,
    uploadState: StateFlow<Int>,
    claimState: StateFlow<ClaimResponse?>,
    brightnessState: StateFlow<Double?>,
    scanState: StateFlow<Bitmap?>,
    lightingDetectorDebug: SharedFlow<String>,
    faceFeatureFlow: SharedFlow<FaceFeature>,
    resultState: MutableStateFlow<ResultState?>,
)
