package com.jallelor.sdk.core

/**
 * Options the SDK sends with the client start, not set by host apps.
 */
class InternalOptions(val clientVersion: String = "1.0.0")
