/*
 * A lighting reading tagged with time, event name and session id.
 */
package com.jallelor.sdk.lux

data class ClientLuxData(
    val values: LightingValues,
    val timestamp: Long,
    val eventName: String,
    val sessionId: String,
)

typealias LuxData = ClientLuxData
