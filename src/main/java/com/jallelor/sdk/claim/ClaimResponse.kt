package com.jallelor.sdk.claim

import com.jallelor.sdk.config.AssuranceType
import com.jallelor.sdk.config.SessionConfig
import com.jallelor.sdk.scan.ScannerMode

/**
 * The server's claim at the start of a session: the scan mode and, per scan frame, a flashing
 * colour (GPA only) and a duration. One non-supplementary frame is sent per duration.
 */
data class ClaimResponse(
    val mode: ScannerMode,
    val sessionClaim: String,
    val flashingColors: List<Int>,
    val flashingDurations: List<Long>,
    val supplementary: Boolean,
    val showLogo: Boolean,
) : SessionConfig {
    override fun assuranceType(): AssuranceType = mode
    override fun isSupplementaryEnabled(): Boolean = supplementary
    override fun showJallelorLogo(): Boolean = showLogo
}
