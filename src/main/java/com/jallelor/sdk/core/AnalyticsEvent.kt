/*
 * The three event keys Analytics counts, with one counter per constant.
 */
package com.jallelor.sdk.core

internal enum class AnalyticsEvent {
    AND6,
    AND7,
    AND8
}
