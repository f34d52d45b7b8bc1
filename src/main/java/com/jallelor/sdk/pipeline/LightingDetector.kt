/*
 * Checks the lighting on a face in a bitmap. Exposes the latest lux, state, debug text and session
 * id; stop ends it.
 */
package com.jallelor.sdk.pipeline

import android.graphics.Bitmap
import com.jallelor.sdk.canny.CannyFaceResult
import com.jallelor.sdk.canny.CannyState
import com.jallelor.sdk.face.model.FaceFeature

interface LightingDetector {
    fun detectCanny(bitmap: Bitmap, feature: FaceFeature?): CannyFaceResult?
    fun currentLux(): Double?
    fun currentState(): CannyState?
    fun debugOutput(): String?
    fun getSessionId(): String
    fun stop()
}
