/*
 * A process-wide holder, created on the first getInstance call, whose profile reads build info
 * once.
 */
package com.jallelor.sdk.device

class DeviceProfileSource private constructor() {
    val deviceProfile: DeviceProfile = DeviceProfile.fromBuild()

    companion object {
        private val source by lazy { DeviceProfileSource() }

        fun getInstance(): DeviceProfileSource = source
    }
}
