/*
 * A server error; a null message falls back to a generic one.
 */
package com.jallelor.sdk.core.exception

import android.content.Context

class ServerException(context: Context, message: String?) :
    JalleLorException(message ?: "The server reported an error")
