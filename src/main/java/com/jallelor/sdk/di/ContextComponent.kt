/*
 * Wraps an Android Context as an AppComponent, building a new ContextScreen over that same context
 * on each createScreen call.
 */
package com.jallelor.sdk.di

import android.content.Context
import com.jallelor.sdk.component.AppComponent
import com.jallelor.sdk.contract.Screen
import com.jallelor.sdk.frame.ContextScreen

class ContextComponent(
    override val context: Context
) : AppComponent {
    override fun createScreen(): Screen = ContextScreen(context)
}
