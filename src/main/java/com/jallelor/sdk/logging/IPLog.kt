/*
 * Error logging that forwards tag and message to Android's Log.e.
 */
package com.jallelor.sdk.logging

import android.util.Log

internal object IPLog {

    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }
}
