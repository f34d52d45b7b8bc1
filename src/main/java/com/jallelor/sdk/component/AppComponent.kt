package com.jallelor.sdk.component

import android.content.Context
import com.jallelor.sdk.contract.Screen

/**
 * What the host app's side gives a session: its context and the screen it scans on.
 */
interface AppComponent {
    val context: Context
    fun createScreen(): Screen
}
