package com.jallelor.sdk.lux

/**
 * Light on the face, estimated from its pixels: front is the face's mean luminance, side and top
 * are the left/right and top/bottom luminance differences, all on a 0..255 scale.
 */
data class LightingValues(val front: Double, val side: Double, val top: Double)
