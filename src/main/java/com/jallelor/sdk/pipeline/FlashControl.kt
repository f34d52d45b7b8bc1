/*
 * Either disables the flash outright or sets it on or off.
 */
package com.jallelor.sdk.pipeline

sealed class FlashControl {
    object Disable : FlashControl()
    data class Enable(val enabled: Boolean) : FlashControl()
}
