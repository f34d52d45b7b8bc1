package com.jallelor.sdk.model

import com.jallelor.sdk.core.InternalOptions
import com.jallelor.sdk.device.DeviceProfile

/**
 * What the client tells the server when a session starts.
 */
class ClientStartRequest(
    val token: String,
    val deviceProfile: DeviceProfile,
    val screenWidth: Int,
    val screenHeight: Int,
    val internalOptions: InternalOptions,
)
