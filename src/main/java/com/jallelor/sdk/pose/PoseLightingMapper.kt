package com.jallelor.sdk.pose

import com.jallelor.sdk.canny.CannyState
import com.jallelor.sdk.face.model.FaceFeature

class PoseLightingMapper(frontLux: Double, sideLux: Double, topLux: Double) {
    fun map(pose: FaceFeature.Pose): CannyState? = TODO()
}
