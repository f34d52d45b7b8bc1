package com.jallelor.sdk.contract

import android.graphics.SurfaceTexture
import com.jallelor.sdk.camera.Frame

/**
 * The preview surface the screen's camera draws on, and the way its frames reach the session.
 */
interface SurfaceProvider {
    fun surfaceTexture(): SurfaceTexture
    fun onFrame(frame: Frame)
    fun setFrameListener(listener: ((Frame) -> Unit)?)
}
