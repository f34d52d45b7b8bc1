package com.jallelor.sdk.ui.views

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image that shimmers (fades in and out) while [startShimmer] runs.
 */
class ShimmeringImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    private var shimmer: ObjectAnimator? = null

    fun startShimmer() {
        if (shimmer?.isRunning == true) return
        shimmer = ObjectAnimator.ofFloat(this, ALPHA, 1f, 0.4f).apply {
            duration = 800L
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            start()
        }
    }

    fun stopShimmer() {
        shimmer?.cancel()
        shimmer = null
        alpha = 1f
    }
}
