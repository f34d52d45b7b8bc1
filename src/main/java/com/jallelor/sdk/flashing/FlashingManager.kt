package com.jallelor.sdk.flashing

import android.graphics.Color
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.ceil

/**
 * Runs the claim's flash sequence: each colour is shown for its duration, and once the screen has
 * drawn it the next camera frame is announced as that colour's flash frame.
 */
internal class FlashingManager(
    private val colors: List<Int>,
    private val durations: List<Long>,
    private val callback: Callback,
) {
    interface Callback {
        fun onFlashingStopped()
        fun onPendingFlashFrame()
        fun onFlashFrame(index: Int, event: FlashEvent, color: Int)
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private var sequence: Job? = null
    @Volatile private var currentColor = Color.TRANSPARENT
    @Volatile private var cameraFrameMillis = 0L
    @Volatile private var rendererFrameMillis = 0L

    fun getCurrentColor(): Int = currentColor

    /** Sets the frame rates the colours are timed by; the first call starts the sequence. */
    @Synchronized
    fun updateRates(cameraFps: Float, rendererFps: Float) {
        cameraFrameMillis = frameMillis(cameraFps)
        rendererFrameMillis = frameMillis(rendererFps)
        if (sequence != null) return
        sequence = scope.launch {
            colors.forEachIndexed { index, color ->
                // Held until the screen has drawn the colour and the camera has caught a frame of it.
                val shown = rendererFrameMillis
                val hold = maxOf(durations[index], shown + cameraFrameMillis)
                currentColor = color
                callback.onFlashFrame(
                    index,
                    FlashEvent((index + 1).toFloat() / colors.size, hold, index == colors.lastIndex),
                    color
                )
                delay(shown)
                callback.onPendingFlashFrame()
                delay(hold - shown)
            }
            callback.onFlashingStopped()
        }
    }

    fun stop() {
        scope.cancel()
    }

    private fun frameMillis(fps: Float): Long = if (fps > 0f) ceil(1000f / fps).toLong() else 0L
}
