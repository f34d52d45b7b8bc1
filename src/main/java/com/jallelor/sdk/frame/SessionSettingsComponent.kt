/*
 * Supplies the session's start request: the token, device profile and internal options given at
 * construction, plus the screen's width and height at the time of the call.
 */
package com.jallelor.sdk.frame

import com.jallelor.sdk.config.SessionSettings
import com.jallelor.sdk.contract.Screen
import com.jallelor.sdk.contract.StateProvider
import com.jallelor.sdk.core.InternalOptions
import com.jallelor.sdk.device.DeviceProfile
import com.jallelor.sdk.model.ClientStartRequest

class SessionSettingsComponent(
    private val token: String,
    sessionOptions: SessionOptions,
    private val deviceProfile: DeviceProfile,
    stateProvider: StateProvider,
    private val screen: Screen,
    private val internalOptions: InternalOptions,
) : SessionSettings {
    /**
     * The display size is read on every call, not cached, so the request reflects the current
     * screen.
     */
    override fun clientStartRequest(): ClientStartRequest = screen.displaySize().let {
        ClientStartRequest(token, deviceProfile, it.width, it.height, internalOptions)
    }
}
