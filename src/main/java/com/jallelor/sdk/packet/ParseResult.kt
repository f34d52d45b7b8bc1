/*
 * Turns the server's reply to the client start into Started, built from the "claim" object, or
 * into Failed with an exception. Parse errors become Failed instead of escaping the call.
 */
package com.jallelor.sdk.packet

import android.content.Context
import com.jallelor.sdk.claim.ClaimResponse
import com.jallelor.sdk.core.exception.JalleLorException
import com.jallelor.sdk.core.exception.ServerException
import com.jallelor.sdk.core.exception.UnexpectedErrorException
import com.jallelor.sdk.info.StartedInfo
import com.jallelor.sdk.scan.ScannerMode
import org.json.JSONException
import org.json.JSONObject

/**
 * The server's answer to the client start: its claim, or why it refused.
 */
internal sealed class ParseResult {
    class Started(val startedInfo: StartedInfo) : ParseResult()
    class Failed(val error: JalleLorException) : ParseResult()

    companion object {
        fun parse(context: Context, data: JSONObject?): ParseResult = try {
            val claim = data?.optJSONObject("claim")
            // Null data or a missing "claim" object both give a ServerException carrying the
            // "error" string, or null when that is absent.
            if (claim == null) {
                Failed(ServerException(context, data?.optString("error", null)))
            } else {
                // Both arrays are required; a missing one throws JSONException, which is caught
                // below.
                val colors = claim.getJSONArray("flashingColors")
                val durations = claim.getJSONArray("flashingDurations")
                // "supplementary" and "showLogo" default to true when absent. "mode" must match a
                // ScannerMode name exactly, or valueOf throws.
                Started(
                    ClaimResponse(
                        ScannerMode.valueOf(claim.getString("mode")),
                        claim.getString("sessionClaim"),
                        List(colors.length()) { colors.getInt(it) },
                        List(durations.length()) { durations.getLong(it) },
                        claim.optBoolean("supplementary", true),
                        claim.optBoolean("showLogo", true)
                    )
                )
            }
        } catch (e: JSONException) {
            Failed(UnexpectedErrorException(context, e))
        } catch (e: IllegalArgumentException) {
            // Catches an unknown mode rejected by ScannerMode.valueOf.
            Failed(UnexpectedErrorException(context, e))
        }
    }
}
