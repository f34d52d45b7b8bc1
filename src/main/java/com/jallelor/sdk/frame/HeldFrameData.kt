package com.jallelor.sdk.frame

import com.jallelor.sdk.sample.SensorSample

/**
 * Bekletilen frame'e ait zaman bilgileri ve sensör verileri.
 */
data class HeldFrameData(
    val startTimeFPS: Long,
    val timestamp: Long,
    val sensorData: List<SensorSample>?,
    val isSupplementary: Boolean,
)
