package com.jallelor.sdk.support

internal class Prompt(private val text: String, private val description: String?) {

    fun text(): String = text

    fun description(): String? = description
}
