package com.jallelor.sdk.canny

/**
 * The lighting verdict on a face: Proceed lets flashing start, the others ask for other light.
 */
sealed class CannyState(val eventName: String) {
    object Proceed : CannyState("proceed")
    object TooDark : CannyState("too_dark")
    object SideLight : CannyState("side_light")
    object TopLight : CannyState("top_light")

    override fun toString(): String = eventName
}
