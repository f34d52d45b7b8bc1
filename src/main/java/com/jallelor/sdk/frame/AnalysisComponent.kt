package com.jallelor.sdk.frame

import android.content.Context
import android.graphics.Bitmap
import android.util.Size
import com.jallelor.sdk.cameray.Orientation
import com.jallelor.sdk.canny.CannyFaceResult
import com.jallelor.sdk.canny.CannyState
import com.jallelor.sdk.contract.ScanAnalyzer
import com.jallelor.sdk.device.DeviceProfile
import com.jallelor.sdk.face.model.FaceFeature
import com.jallelor.sdk.pipeline.FlashControl
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class AnalysisComponent(
    context: Context,
    frameSizeState: StateFlow<Size?>,
    orientationEvents: MutableSharedFlow<FlashControl>,
    previewState: StateFlow<Size?>,
    overlayEvents: SharedFlow<Orientation>,
    deviceProfile: DeviceProfile,
) : ScanAnalyzer {
    override fun detectCanny(bitmap: Bitmap, feature: FaceFeature?): CannyFaceResult? = TODO()
    override fun currentLux(): Double? = TODO()
    override fun currentState(): CannyState? = TODO()
    override fun debugOutput(): String? = TODO()
    override fun getSessionId(): String = TODO()
    override fun stop(): Unit = TODO()
}
