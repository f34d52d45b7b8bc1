package com.jallelor.sdk.flashing

data class FlashEvent(val progress: Float, val estimatedDurationMillis: Long, val fadeOutIfNeeded: Boolean)
