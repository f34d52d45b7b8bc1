package com.jallelor.sdk.cameray

import com.jallelor.sdk.camera.Frame

/**
 * The camera as the renderer drives it.
 */
interface CameraApi {
    fun start(onFrame: (Frame) -> Unit)
    fun stop()
}
