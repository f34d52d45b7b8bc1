/*
 * Tells supplementary frames apart from the scan frames a claim counts.
 */
package com.jallelor.sdk.core

enum class FrameType {
    SUPPLEMENTARY,
    SCAN
}
