package com.jallelor.sdk.camera

/**
 * One camera preview frame in NV21, as the camera delivers it; rotation is the sensor's angle to
 * the display in degrees.
 */
class Frame(
    val data: ByteArray,
    val width: Int,
    val height: Int,
    val rotation: Int,
    val timestamp: Long,
)
