package com.jallelor.sdk.canny

import com.jallelor.sdk.lux.LightingValues

class CannyFaceResult(val cannyState: CannyState, val lightingValues: LightingValues) {
    /** A Proceed verdict is checked against the head's pose before flashing may start. */
    fun poseRequired(): Boolean = cannyState is CannyState.Proceed
}
