package com.jallelor.sdk.hardware

/**
 * The camera a session scans with: its id for android.hardware.Camera and its sensor angle.
 */
data class CameraInfo(
    val cameraId: Int,
    private val sensorOrientation: Int,
) {
    fun sensorOrientation(): Int = sensorOrientation
}
