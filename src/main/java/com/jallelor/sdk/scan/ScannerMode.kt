/*
 * The two scan kinds that a claim's "mode" string must name.
 */
package com.jallelor.sdk.scan

enum class ScannerMode {
    LIVENESS,
    GENUINE_PRESENCE_ASSURANCE
}
