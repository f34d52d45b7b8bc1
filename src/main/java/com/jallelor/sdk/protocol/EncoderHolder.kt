package com.jallelor.sdk.protocol

import com.jallelor.sdk.cameray.CameraFrame

class EncoderHolder {
    fun getFrame(): CameraFrame? = TODO()
    fun getRotation(): Int = TODO()
    fun setState(frame: CameraFrame?, rotation: Int): Unit = TODO()
}
