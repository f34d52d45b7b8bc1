package com.jallelor.sdk.util

import kotlin.math.abs

internal object Numbers {

    /**
     * True when both are null, or both are set and differ by at most [tolerance].
     */
    fun almostEqual(a: Double?, b: Double?, tolerance: Double): Boolean =
        if (a == null || b == null) a == b else abs(a - b) <= tolerance
}
