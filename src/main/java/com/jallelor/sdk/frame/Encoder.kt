/*
 * Declares a type built from the session's flows. Camera, face, sizes, rates, counters, claim,
 * brightness, previews and debug output come read-only, and resultState alone comes mutable.
 */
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

/**
 * No parameter has val or var, so Kotlin keeps none of them as a property, and each is reachable
 * only during construction.
 */
class Encoder(
    context: Context,
    cameraInfo: StateFlow<CameraInfo?>,
    faceState: StateFlow<FaceState?>,
    encodedBytes: StateFlow<Long>,
    screenSize: StateFlow<Size?>,
    cameraFPS: StateFlow<FrameRate>,
    rendererFPS: StateFlow<FrameRate>,
    framesEncoded: StateFlow<Int>,
    claimState: StateFlow<ClaimResponse?>,
    brightnessState: StateFlow<Double?>,
    facePreview: StateFlow<Bitmap?>,
    lightingDetectorDebug: SharedFlow<String>,
    faceFeatureFlow: SharedFlow<FaceFeature>,
    resultState: MutableStateFlow<ResultState?>,
)
