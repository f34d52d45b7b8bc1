/*
 * Supplies the ClientStartRequest that a session's client start sends.
 */
package com.jallelor.sdk.config

import com.jallelor.sdk.model.ClientStartRequest

interface SessionSettings {
    fun clientStartRequest(): ClientStartRequest
}
