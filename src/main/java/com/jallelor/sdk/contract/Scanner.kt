package com.jallelor.sdk.contract

import com.jallelor.sdk.camera.Frame

/**
 * A mode's scanner as the camera component drives it.
 */
interface Scanner {
    fun onFrame(frame: Frame)
    /** Frames are processed (encoded, flashing started) only while this is on. */
    fun setProcessing(processing: Boolean)
    fun stop()
}
