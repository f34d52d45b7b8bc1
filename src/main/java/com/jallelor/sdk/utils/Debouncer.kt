package com.jallelor.sdk.utils

import android.os.Handler
import android.os.Looper

/**
 * Runs [action] with the last submitted value once no newer value has arrived for the delay.
 * The action runs on the main looper, or at once on the caller's thread when the delay is 0.
 */
internal class Debouncer<T>(
    @Volatile private var delayMillis: Long,
    private val action: (T) -> Unit
) {

    private val handler = Handler(Looper.getMainLooper())

    fun submit(value: T) {
        cancel()
        if (delayMillis <= 0L) {
            action(value)
        } else {
            handler.postDelayed({ action(value) }, delayMillis)
        }
    }

    fun setDelay(delayMillis: Long) {
        this.delayMillis = delayMillis
    }

    fun cancel() {
        handler.removeCallbacksAndMessages(null)
    }
}
