package com.jallelor.sdk.frame

import android.content.Context
import android.util.Size
import com.jallelor.sdk.camera.Frame
import com.jallelor.sdk.claim.ClaimResponse
import com.jallelor.sdk.contract.CameraController
import com.jallelor.sdk.di.ScannerComponent
import com.jallelor.sdk.hardware.CameraInfo
import com.jallelor.sdk.pipeline.ScannerEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

class CameraComponent(
    context: Context,
    scannerComponent: ScannerComponent,
    cameraOptions: SessionOptions.CameraOptions,
    frameSizeState: StateFlow<Size?>,
    cameraState: StateFlow<CameraInfo?>,
    messageEvents: SharedFlow<Unit>,
    failureEvents: MutableSharedFlow<ScannerEvent>,
) : CameraController {
    override fun cameraInfo(): CameraInfo? = TODO()
    override suspend fun start(claim: ClaimResponse): Unit = TODO()
    override fun onFrame(frame: Frame): Unit = TODO()
    override fun stop(): Unit = TODO()
}
