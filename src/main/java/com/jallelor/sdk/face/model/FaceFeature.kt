package com.jallelor.sdk.face.model

import android.graphics.RectF

/**
 * A face found in a frame's bitmap: its bounds in bitmap pixels and, when known, its pose.
 */
data class FaceFeature(val bounds: RectF, val pose: Pose?) {
    /** Angles in degrees. */
    data class Pose(val yaw: Float, val pitch: Float)
}
