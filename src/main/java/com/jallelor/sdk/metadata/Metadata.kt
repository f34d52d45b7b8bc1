/*
 * Reads the current value of each state flow at the moment telemetry() is called, so the figures
 * are a snapshot taken when the final frame is sent.
 */
package com.jallelor.sdk.metadata

import com.jallelor.sdk.claim.ClaimResponse
import com.jallelor.sdk.util.FrameRate
import kotlinx.coroutines.flow.StateFlow

/**
 * The session's figures that go to the server with the final frame.
 */
internal class Metadata(
    private val cameraFps: StateFlow<FrameRate>,
    private val rendererFps: StateFlow<FrameRate>,
    private val framesEncoded: StateFlow<Int>,
    private val claim: StateFlow<ClaimResponse?>,
) {
    data class Telemetry(
        val cameraFps: Int,
        val rendererFps: Int,
        val framesEncoded: Int,
        val sessionClaim: String?,
    )

    /**
     * sessionClaim is null until a claim is known.
     */
    fun telemetry() = Telemetry(
        cameraFps.value.fps,
        rendererFps.value.fps,
        framesEncoded.value,
        claim.value?.sessionClaim
    )
}
