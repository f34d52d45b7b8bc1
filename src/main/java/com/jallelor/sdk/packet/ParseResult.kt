package com.jallelor.sdk.packet

import android.content.Context
import com.jallelor.sdk.core.exception.JalleLorException
import com.jallelor.sdk.info.StartedInfo
import org.json.JSONObject

sealed class ParseResult {
    class Started(val startedInfo: StartedInfo) : ParseResult()
    class Failed(val error: JalleLorException) : ParseResult()

    companion object {
        fun parse(context: Context, data: JSONObject): ParseResult = TODO()
    }
}
