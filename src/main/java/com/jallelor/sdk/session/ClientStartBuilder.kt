package com.jallelor.sdk.session

import android.content.Context
import com.jallelor.sdk.core.InternalOptions

object ClientStartBuilder {
    fun build(context: Context, token: String, internalOptions: InternalOptions): String = TODO()
}
