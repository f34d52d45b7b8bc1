package com.jallelor.sdk.device

import android.os.Build

/**
 * The device as the server sees it, from its build info.
 */
data class DeviceProfile(
    val manufacturer: String,
    val model: String,
    val sdkInt: Int,
) {
    companion object {
        fun fromBuild() = DeviceProfile(Build.MANUFACTURER ?: "", Build.MODEL ?: "", Build.VERSION.SDK_INT)
    }
}
