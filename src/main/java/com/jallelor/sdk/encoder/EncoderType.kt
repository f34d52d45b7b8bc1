/*
 * Lists encoder formats; JPEG, which CaptureComponent produces, is the only one.
 */
package com.jallelor.sdk.encoder

enum class EncoderType {
    JPEG
}
