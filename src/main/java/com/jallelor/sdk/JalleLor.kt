/*
 * Builds one session's components from the application context, streaming URL, token and options,
 * then starts the session and returns the ClientConfig that publishes its states.
 */
package com.jallelor.sdk

import android.content.Context
import com.jallelor.sdk.core.InternalOptions
import com.jallelor.sdk.di.ContextComponent
import com.jallelor.sdk.di.SessionComponent
import com.jallelor.sdk.frame.ClientConfig
import com.jallelor.sdk.frame.SessionOptions

/**
 * The SDK's start: one call runs a scan session against a streaming server.
 */
object JalleLor {
    /**
     * The returned handle has already had start called on it.
     */
    fun start(
        context: Context,
        streamingUrl: String,
        token: String,
        options: SessionOptions = SessionOptions(),
    ): ClientConfig = SessionComponent(
        ContextComponent(context.applicationContext),
        streamingUrl,
        token,
        options,
        InternalOptions(),
    ).clientConfig.also { it.start() }
}
