package com.jallelor.sdk.hardware

/**
 * The camera a session scans with: its id for android.hardware.Camera, facing and sensor angle.
 */
data class CameraInfo(
    val cameraId: Int,
    val facing: Int,
    private val sensorOrientation: Int,
) {
    fun sensorOrientation(): Int = sensorOrientation
}
