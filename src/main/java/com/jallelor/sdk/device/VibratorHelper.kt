/*
 * Plays short one-shot vibrations of two fixed lengths and does nothing on a device without a
 * vibrator.
 */
package com.jallelor.sdk.device

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.core.content.ContextCompat

class VibratorHelper(context: Context) {

    /**
     * Pulse lengths in milliseconds: 60 for ready and 150 for start.
     */
    enum class Kind(val millis: Long) {
        READY(60L),
        START(150L)
    }

    private val vibrator: Vibrator? = ContextCompat.getSystemService(context, Vibrator::class.java)

    fun vibrate(kind: Kind) {
        val vibrator = vibrator ?: return
        if (!vibrator.hasVibrator()) return
        // API 26 and later take a VibrationEffect at the default amplitude; older releases get the
        // plain duration call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(kind.millis, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(kind.millis)
        }
    }
}
