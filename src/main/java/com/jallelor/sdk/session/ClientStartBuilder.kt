package com.jallelor.sdk.session

import android.content.Context
import com.jallelor.sdk.core.InternalOptions
import com.jallelor.sdk.protocol.Protocol
import org.json.JSONObject

/**
 * The client start's own fields: who asks (token, app, SDK version) and in which protocol.
 */
internal object ClientStartBuilder {
    fun build(context: Context, token: String, internalOptions: InternalOptions): JSONObject = JSONObject()
        .put("token", token)
        .put("packageName", context.packageName)
        .put("clientVersion", internalOptions.clientVersion)
        .put("protocol", Protocol.version())
}
