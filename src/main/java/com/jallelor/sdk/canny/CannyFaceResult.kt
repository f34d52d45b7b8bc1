package com.jallelor.sdk.canny

import com.jallelor.sdk.lux.LightingValues

class CannyFaceResult(val cannyState: CannyState, val lightingValues: LightingValues) {
    // TODO(scanning): real rule
    fun poseRequired(): Boolean = false
}
