/*
 * The single start call that a ClientConfig forwards to begin its session.
 */
package com.jallelor.sdk.contract

interface SessionController {
    fun start()
}
