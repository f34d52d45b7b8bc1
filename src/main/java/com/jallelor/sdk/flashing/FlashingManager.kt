package com.jallelor.sdk.flashing

class FlashingManager(colors: List<Int>, durations: List<Long>, callback: Callback) {
    interface Callback {
        fun onFlashingStopped()
        fun onPendingFlashFrame()
        fun onFlashFrame(index: Int, event: FlashEvent, color: Int)
    }

    fun getCurrentColor(): Int = TODO()
    fun updateRates(cameraFps: Float, rendererFps: Float): Unit = TODO()
    fun stop(): Unit = TODO()
}
