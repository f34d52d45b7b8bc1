package com.jallelor.sdk.contract

import com.jallelor.sdk.camera.Frame
import com.jallelor.sdk.claim.ClaimResponse
import com.jallelor.sdk.hardware.CameraInfo

interface CameraController {
    /** The camera picked by the session's camera options, or null when the device has none. */
    fun cameraInfo(): CameraInfo?
    /** Builds the scanner for the claim's mode. */
    suspend fun start(claim: ClaimResponse)
    fun onFrame(frame: Frame)
    fun stop()
}
