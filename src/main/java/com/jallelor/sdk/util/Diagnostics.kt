package com.jallelor.sdk.util

import com.jallelor.sdk.utils.LogTag

internal object Diagnostics {

    fun tag(obj: Any): String = LogTag.of(obj)
}
