// Local stand-in for the analytics service: events are counted in memory and logged, nothing is sent.
package com.jallelor.sdk.core

import android.util.Log
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

internal object Analytics {

    private const val TAG = "JalleLor/Analytics"
    private val counts = ConcurrentHashMap<AnalyticsEvent, AtomicInteger>()

    fun track(event: AnalyticsEvent) {
        val count = counts.getOrPut(event) { AtomicInteger() }.incrementAndGet()
        Log.d(TAG, "$event #$count")
    }
}
