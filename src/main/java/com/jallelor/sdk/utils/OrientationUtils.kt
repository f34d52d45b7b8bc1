package com.jallelor.sdk.utils

import com.jallelor.sdk.cameray.Orientation

internal object OrientationUtils {

    /**
     * The front camera's image angle relative to the display: the sensor orientation plus the
     * display rotation, modulo 360.
     */
    fun getAngleOfCameraRelativeToDisplay(sensorOrientation: Int, display: Orientation): Orientation =
        Orientation.findByDegrees((sensorOrientation + display.degrees) % 360)!!
}
