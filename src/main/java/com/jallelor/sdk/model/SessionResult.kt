package com.jallelor.sdk.model

/**
 * A finished session: token is the server's session id, sessionToken the token it was started
 * with.
 */
data class SessionResult(val token: String, val score: Double, val sessionToken: String)
