/*
 * Holds a session token string, built together with the session's config options.
 */
package com.jallelor.sdk.protocol

import com.jallelor.sdk.frame.SessionOptions

internal class SessionToken(val token: String, options: SessionOptions.Config)
