package com.jallelor.sdk.config

/**
 * What the scan screen reads of the session's claim.
 */
interface SessionConfig {
    fun assuranceType(): AssuranceType
    fun isSupplementaryEnabled(): Boolean
    fun showJallelorLogo(): Boolean
}
