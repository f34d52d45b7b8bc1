/*
 * Face verdicts; the _FACE_PATH forms are what the liveness scanner reports while its scan runs.
 */
package com.jallelor.sdk.face

enum class FaceState {
    END_FACE_PATH,
    READY,
    FACE_PATH,
    NO_FACE_PATH,
    TOO_FAR_FACE_PATH,
    TOO_FAR,
    TOO_CLOSE_FACE_PATH,
    TOO_CLOSE,
    NO_FACE,
    TOO_BRIGHT,
    ROLL_TOO_HIGH,
    ROLL_TOO_LOW,
    YAW_TOO_HIGH,
    YAW_TOO_LOW,
    PITCH_TOO_LOW,
    PITCH_TOO_HIGH
}
