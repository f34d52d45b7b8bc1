/*
 * Reports the display size in pixels, width then height, from the context's display metrics.
 */
package com.jallelor.sdk.frame

import android.content.Context
import android.util.Size
import com.jallelor.sdk.contract.Screen

class ContextScreen(private val context: Context) : Screen {
    override fun displaySize(): Size =
        context.resources.displayMetrics.let { Size(it.widthPixels, it.heightPixels) }
}
