package com.jallelor.sdk.surface

import android.content.Context
import android.graphics.SurfaceTexture
import com.jallelor.sdk.camera.Frame
import com.jallelor.sdk.contract.SurfaceProvider
import com.jallelor.sdk.frame.SessionOptions

/**
 * Gives the screen's camera its preview texture and carries the camera's frames to the session.
 */
class SurfaceTransport(
    context: Context,
    sessionOptions: SessionOptions,
    surfaceTexture: SurfaceTexture?,
) : SurfaceProvider {
    private val texture by lazy { surfaceTexture ?: SurfaceTexture(0) }
    @Volatile
    private var listener: ((Frame) -> Unit)? = null

    override fun surfaceTexture(): SurfaceTexture = texture

    override fun onFrame(frame: Frame) {
        listener?.invoke(frame)
    }

    override fun setFrameListener(listener: ((Frame) -> Unit)?) {
        this.listener = listener
    }
}
