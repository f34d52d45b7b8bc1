/*
 * Wraps any throwable and names its message or, when it has none, its class.
 */
package com.jallelor.sdk.core.exception

import android.content.Context

class UnexpectedErrorException(context: Context, cause: Throwable) :
    JalleLorException("Unexpected error: ${cause.message ?: cause.javaClass.simpleName}", cause)
