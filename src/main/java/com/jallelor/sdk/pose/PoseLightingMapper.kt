package com.jallelor.sdk.pose

import com.jallelor.sdk.canny.CannyState
import com.jallelor.sdk.face.model.FaceFeature
import kotlin.math.abs
import kotlin.math.sin

/**
 * A turned or tilted head shades one side of the face by about frontLux·sin(angle) even in even
 * light. Where that alone passes the side or top limit, the light values can't be trusted and the
 * pose gets the verdict that asks for an even light; otherwise there is no verdict (null).
 */
internal class PoseLightingMapper(
    private val frontLux: Double,
    private val sideLux: Double,
    private val topLux: Double,
) {
    fun map(pose: FaceFeature.Pose): CannyState? = when {
        frontLux * sin(Math.toRadians(abs(pose.yaw).toDouble())) > sideLux -> CannyState.SideLight
        frontLux * sin(Math.toRadians(abs(pose.pitch).toDouble())) > topLux -> CannyState.TopLight
        else -> null
    }
}
