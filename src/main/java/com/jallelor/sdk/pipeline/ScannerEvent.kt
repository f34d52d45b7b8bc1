package com.jallelor.sdk.pipeline

import com.jallelor.sdk.face.FaceState

/**
 * A scanner's verdict on the face in a frame.
 */
data class ScannerEvent(val faceState: FaceState)
