package com.jallelor.sdk.contract

interface StateProvider {
    /** The server's latest progress for this session, 0.0 to 1.0. */
    fun progress(): Double
}
