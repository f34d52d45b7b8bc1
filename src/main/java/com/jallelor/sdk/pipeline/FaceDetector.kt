/*
 * Finds a face feature in a bitmap, or null; stop ends detection.
 */
package com.jallelor.sdk.pipeline

import android.graphics.Bitmap
import com.jallelor.sdk.face.model.FaceFeature

interface FaceDetector {
    fun detect(bitmap: Bitmap): FaceFeature?
    fun stop()
}
