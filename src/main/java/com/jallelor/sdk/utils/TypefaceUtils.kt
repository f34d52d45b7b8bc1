package com.jallelor.sdk.utils

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat

internal object TypefaceUtils {

    fun fromResource(context: Context, @FontRes fontRes: Int): Typeface? =
        ResourcesCompat.getFont(context, fontRes)

    fun fromAsset(context: Context, path: String): Typeface? =
        Typeface.createFromAsset(context.assets, path)

    fun setTypeface(view: TextView, typeface: Typeface) {
        view.typeface = typeface
    }
}
