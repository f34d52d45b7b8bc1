/*
 * Binds one Window to the WindowUtils keep-screen-on and maximum-brightness switches, so callers
 * pass only the flag.
 */
package com.jallelor.sdk.device

import android.view.Window
import com.jallelor.sdk.utils.WindowUtils

internal class WindowHelper(private val window: Window) {

    fun setKeepScreenOn(enabled: Boolean) = WindowUtils.setKeepScreenOn(window, enabled)

    fun setMaxBrightness(enabled: Boolean) = WindowUtils.setMaxBrightness(window, enabled)
}
