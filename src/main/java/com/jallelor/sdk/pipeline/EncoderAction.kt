/*
 * Asks for a frame to be encoded, with its supplementary flag and color.
 */
package com.jallelor.sdk.pipeline

import com.jallelor.sdk.camera.Frame

sealed class EncoderAction {
    data class Encode(val frame: Frame, val supplementary: Boolean, val color: Int) : EncoderAction()
}
