package com.jallelor.sdk.utils

import android.os.Handler
import android.os.Looper

internal object CommonUtils {

    /**
     * Runs [block] at once when called on the main thread, otherwise posts it to the main looper.
     */
    fun runOnMainThread(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            Handler(Looper.getMainLooper()).post { block() }
        }
    }

    fun valueOr(value: String?, default: String): String? = value ?: default
}
