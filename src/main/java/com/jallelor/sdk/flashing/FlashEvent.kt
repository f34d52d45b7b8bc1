package com.jallelor.sdk.flashing

/**
 * One flash colour as the view shows it: the sequence's progress after it, how long it is held,
 * and whether the view fades out after it (the last colour).
 */
internal data class FlashEvent(val progress: Float, val estimatedDurationMillis: Long, val fadeOutIfNeeded: Boolean)
