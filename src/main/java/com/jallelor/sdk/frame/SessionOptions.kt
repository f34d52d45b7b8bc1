package com.jallelor.sdk.frame

import android.hardware.Camera
import com.jallelor.sdk.options.Options

/**
 * What a host app sets for one session: the screen's look, the camera and the connection.
 */
class SessionOptions(
    val uiOptions: Options = Options(),
    val cameraOptions: CameraOptions = CameraOptions(),
    val config: Config = Config(),
) {
    /** The socket session reads the same config. */
    val networkOptions: Config
        get() = config

    class CameraOptions(
        @Suppress("DEPRECATION") val facing: Int = Camera.CameraInfo.CAMERA_FACING_FRONT,
    )

    class Config(val lighting: Lighting = Lighting())

    /**
     * Lighting thresholds on a 0..255 luminance scale: the least front light, and the most side
     * and top difference, that let a GPA scan proceed.
     */
    class Lighting(
        val frontLux: Double = 60.0,
        val sideLux: Double = 40.0,
        val topLux: Double = 40.0,
    )
}
