/*
 * Names the four right-angle rotations by their angle in degrees.
 */
package com.jallelor.sdk.cameray

enum class Orientation(val degrees: Int) {
    PORTRAIT(0),
    LANDSCAPE(90),
    PORTRAIT_REVERSE(180),
    LANDSCAPE_REVERSE(270);

    companion object {
        /**
         * Matches exactly, so 45 or 360 returns null.
         */
        fun findByDegrees(degrees: Int): Orientation? = values().firstOrNull { it.degrees == degrees }
    }
}
