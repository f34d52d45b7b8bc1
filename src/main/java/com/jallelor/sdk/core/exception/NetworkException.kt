/*
 * A session error whose message is supplied by the caller.
 */
package com.jallelor.sdk.core.exception

import android.content.Context

class NetworkException(context: Context, message: String) : JalleLorException(message)
