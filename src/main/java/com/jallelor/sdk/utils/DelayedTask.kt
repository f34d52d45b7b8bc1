package com.jallelor.sdk.utils

import android.os.Handler
import android.os.Looper

/**
 * Runs [action] on the main looper after [delayMillis], and again every [delayMillis] when
 * [repeat] is set, until [cancel].
 */
internal class DelayedTask(
    private val delayMillis: Long,
    private val repeat: Boolean,
    private val action: () -> Unit
) {

    private val handler = Handler(Looper.getMainLooper())
    @Volatile
    private var cancelled = false
    private val runnable = object : Runnable {
        override fun run() {
            if (cancelled) return
            action()
            if (repeat && !cancelled) {
                handler.postDelayed(this, delayMillis)
            }
        }
    }

    init {
        handler.postDelayed(runnable, delayMillis)
    }

    fun cancel() {
        cancelled = true
        handler.removeCallbacks(runnable)
    }
}
