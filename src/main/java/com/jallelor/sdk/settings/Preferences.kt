/*
 * Reads two boolean debug flags from private preferences, both false when unset, and writes the
 * overlay flag.
 */
package com.jallelor.sdk.settings

import android.content.Context

/**
 * The SDK's own settings, in the "jallelor_sdk" shared preferences file.
 */
internal class Preferences(context: Context) {

    private val prefs = context.getSharedPreferences("jallelor_sdk", Context.MODE_PRIVATE)

    fun isDebugEnabled(): Boolean = prefs.getBoolean(KEY_DEBUG, false)

    fun isDebugOverlayEnabled(): Boolean = prefs.getBoolean(KEY_DEBUG_OVERLAY, false)

    fun setDebugOverlayEnabled(enabled: Boolean) {
        // apply updates the in-memory value at once, so the next read sees it; the disk write
        // happens later.
        prefs.edit().putBoolean(KEY_DEBUG_OVERLAY, enabled).apply()
    }

    private companion object {
        const val KEY_DEBUG = "debug"
        const val KEY_DEBUG_OVERLAY = "debug_overlay"
    }
}
