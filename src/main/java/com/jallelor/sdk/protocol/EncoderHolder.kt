package com.jallelor.sdk.protocol

import com.jallelor.sdk.cameray.CameraFrame

/**
 * The camera frame, and its rotation, that the next encoded frame was taken from.
 */
internal class EncoderHolder {
    private var frame: CameraFrame? = null
    private var rotation = 0

    @Synchronized
    fun setState(frame: CameraFrame?, rotation: Int) {
        this.frame = frame
        this.rotation = rotation
    }

    @Synchronized
    fun getFrame() = frame

    @Synchronized
    fun getRotation() = rotation
}
