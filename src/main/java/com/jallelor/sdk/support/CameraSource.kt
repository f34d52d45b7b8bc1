@file:Suppress("DEPRECATION")

package com.jallelor.sdk.support

import android.hardware.Camera
import android.os.SystemClock
import com.jallelor.sdk.camera.Frame
import com.jallelor.sdk.cameray.CameraApi
import com.jallelor.sdk.contract.SurfaceProvider
import com.jallelor.sdk.hardware.CameraInfo
import kotlin.math.abs

/**
 * The session's camera over android.hardware.Camera: previews onto the provider's texture and
 * hands each NV21 preview frame to the renderer and to the session.
 */
internal class CameraSource(
    private val surfaceProvider: SurfaceProvider,
    private val cameraInfo: CameraInfo,
) : CameraApi {

    private var camera: Camera? = null

    override fun start(onFrame: (Frame) -> Unit) {
        if (camera != null) return
        val camera = Camera.open(cameraInfo.cameraId)
        this.camera = camera
        camera.setPreviewTexture(surfaceProvider.surfaceTexture())
        val parameters = camera.parameters
        parameters.supportedPreviewSizes
            ?.minByOrNull { abs(it.width * it.height - PREFERRED_PIXELS) }
            ?.let { parameters.setPreviewSize(it.width, it.height) }
        camera.parameters = parameters
        val size = camera.parameters.previewSize
        camera.setPreviewCallback { data, _ ->
            val frame = Frame(
                data, size.width, size.height, cameraInfo.sensorOrientation(),
                SystemClock.elapsedRealtimeNanos()
            )
            onFrame(frame)
            surfaceProvider.onFrame(frame)
        }
        camera.startPreview()
    }

    override fun stop() {
        camera?.apply {
            setPreviewCallback(null)
            stopPreview()
            release()
        }
        camera = null
    }

    private companion object {
        const val PREFERRED_PIXELS = 640 * 480
    }
}
