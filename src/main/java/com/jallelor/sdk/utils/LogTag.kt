package com.jallelor.sdk.utils

internal object LogTag {

    /**
     * The log tag for [obj]: its class's simple name, prefixed and cut to Android's 23-character
     * tag limit.
     */
    fun of(obj: Any): String = ("JalleLor/" + obj.javaClass.simpleName).take(23)
}
