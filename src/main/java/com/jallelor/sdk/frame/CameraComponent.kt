/*
 * Picks the camera matching the configured facing through the legacy Camera API and has the
 * scanner component build a scanner for the claim. Each preview frame is forwarded to that
 * scanner, and processing is switched on whenever the countdown flow emits. Stop ends both the
 * countdown collection and the scanner.
 */
@file:Suppress("DEPRECATION")

package com.jallelor.sdk.frame

import android.content.Context
import android.hardware.Camera
import android.util.Size
import com.jallelor.sdk.camera.Frame
import com.jallelor.sdk.claim.ClaimResponse
import com.jallelor.sdk.contract.CameraController
import com.jallelor.sdk.di.ScannerComponent
import com.jallelor.sdk.hardware.CameraInfo
import com.jallelor.sdk.pipeline.ScannerEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The session's side of the camera: picks the camera, has the scanner built for the claim, feeds
 * it the camera's frames and turns its processing on when the screen's countdown ends.
 */
internal class CameraComponent(
    context: Context,
    private val scannerComponent: ScannerComponent,
    private val cameraOptions: SessionOptions.CameraOptions,
    frameSizeState: StateFlow<Size?>,
    private val cameraInfo: StateFlow<CameraInfo?>,
    private val countdownFinished: SharedFlow<Unit>,
    scannerEvents: MutableSharedFlow<ScannerEvent>,
) : CameraController {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private var countdownCollector: Job? = null

    override fun cameraInfo(): CameraInfo? {
        val info = Camera.CameraInfo()
        // Returns the first id whose facing matches, with its sensor orientation; one CameraInfo
        // object is refilled for each id.
        for (id in 0 until Camera.getNumberOfCameras()) {
            Camera.getCameraInfo(id, info)
            if (info.facing == cameraOptions.facing) return CameraInfo(id, info.orientation)
        }
        return null
    }

    override suspend fun start(claim: ClaimResponse) {
        scannerComponent.provideValues(cameraInfo.value, claim)
        // Cancels any earlier collector, so a repeated start does not leave two running.
        countdownCollector?.cancel()
        // UNDISPATCHED subscribes before start returns, so a countdown emitted right afterwards is
        // seen.
        countdownCollector = scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // Each emission turns on processing for whichever scanner is current at that moment.
            countdownFinished.collect { scannerComponent.scannerHandler?.setProcessing(true) }
        }
    }

    override fun onFrame(frame: Frame) {
        // Frames that arrive before a scanner exists are dropped.
        scannerComponent.scannerHandler?.onFrame(frame)
    }

    override fun stop() {
        countdownCollector?.cancel()
        scannerComponent.scannerHandler?.stop()
    }
}
