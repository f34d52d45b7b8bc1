package com.jallelor.sdk.contract

interface CaptureController {
    /** Starts encoding the frames that the scanners ask for. */
    fun start()
    fun stop()
}
