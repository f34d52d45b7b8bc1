package com.jallelor.sdk.protocol

object Protocol {
    fun version(): Int = 1
}
