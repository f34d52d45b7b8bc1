/*
 * Base of the SDK's errors; a Failure state carries one of these.
 */
package com.jallelor.sdk.core.exception

open class JalleLorException(message: String?, cause: Throwable? = null) : Exception(message, cause)
