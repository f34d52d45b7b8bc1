package com.jallelor.sdk.metadata

import com.jallelor.sdk.contract.ConfigProvider

/**
 * Holds the config of the session built last.
 */
object ConfigRegistry {
    @Volatile
    private var current: ConfigProvider? = null

    fun register(configProvider: ConfigProvider) {
        current = configProvider
    }
}
