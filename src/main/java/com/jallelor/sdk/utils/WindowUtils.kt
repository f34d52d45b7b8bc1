package com.jallelor.sdk.utils

import android.view.Window
import android.view.WindowManager

internal object WindowUtils {

    fun setMaxBrightness(window: Window, enabled: Boolean) {
        window.attributes = window.attributes.apply {
            screenBrightness = if (enabled) {
                WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
            } else {
                WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
            }
        }
    }

    fun setKeepScreenOn(window: Window, enabled: Boolean) {
        if (enabled) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
}
