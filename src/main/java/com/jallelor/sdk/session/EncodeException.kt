/*
 * An internal exception that carries only a message.
 */
package com.jallelor.sdk.session

internal class EncodeException(message: String) : Exception(message)
