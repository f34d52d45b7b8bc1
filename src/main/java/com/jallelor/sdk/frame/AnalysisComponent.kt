/*
 * Measures light on a detected face by averaging pixel luminance over the face bounds and
 * comparing left against right and top against bottom halves. The result is kept, so the lux,
 * state and debug queries answer from the latest successful detection until stop clears it.
 */
package com.jallelor.sdk.frame

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.Size
import com.jallelor.sdk.cameray.Orientation
import com.jallelor.sdk.canny.CannyFaceResult
import com.jallelor.sdk.canny.CannyState
import com.jallelor.sdk.contract.ScanAnalyzer
import com.jallelor.sdk.device.DeviceProfile
import com.jallelor.sdk.face.model.FaceFeature
import com.jallelor.sdk.lux.LightingValues
import com.jallelor.sdk.pipeline.FlashControl
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.Locale
import java.util.UUID
import kotlin.math.abs

/**
 * The GPA lighting detector: light on the face from its pixels' luminance, judged by the default
 * [SessionOptions.Lighting] thresholds.
 * Its constructor is given no options, so those defaults are the only thresholds.
 */
internal class AnalysisComponent(
    context: Context,
    frameSizeState: StateFlow<Size?>,
    cameraActions: MutableSharedFlow<FlashControl>,
    screenSize: StateFlow<Size?>,
    relativeOrientation: SharedFlow<Orientation>,
    deviceProfile: DeviceProfile,
) : ScanAnalyzer {

    private val lighting = SessionOptions.Lighting()
    /**
     * A random identifier for each instance, fixed for that instance's lifetime.
     */
    private val sessionId = UUID.randomUUID().toString()
    /**
     * A null return from detectCanny does not clear this, so the queries keep reporting the
     * previous result.
     */
    @Volatile private var last: CannyFaceResult? = null

    override fun detectCanny(bitmap: Bitmap, feature: FaceFeature?): CannyFaceResult? {
        val bounds = feature?.bounds ?: return null
        // Clamping keeps the crop inside the bitmap: bounds from -10 to 50 on a 100-wide bitmap
        // give left 0 and width 50, and the width never goes negative.
        val left = bounds.left.toInt().coerceIn(0, bitmap.width)
        val top = bounds.top.toInt().coerceIn(0, bitmap.height)
        val width = bounds.right.toInt().coerceIn(left, bitmap.width) - left
        val height = bounds.bottom.toInt().coerceIn(top, bitmap.height) - top
        // Below two pixels a half would be empty and its divisor would be zero.
        if (width < 2 || height < 2) return null
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, left, top, width, height)
        // Sums of luminance: all, left half, right half, top half, bottom half.
        val sums = DoubleArray(5)
        for (y in 0 until height) {
            for (x in 0 until width) {
                val p = pixels[y * width + x]
                // BT.601 luma weights, giving a value from 0 to 255 per pixel.
                val luma = 0.299 * Color.red(p) + 0.587 * Color.green(p) + 0.114 * Color.blue(p)
                sums[0] += luma
                if (x < width / 2) sums[1] += luma
                // For odd widths the middle column falls in neither half: with width 5, x 0 to 1
                // is left and x 3 to 4 is right, so each half has width/2 columns.
                if (x >= width - width / 2) sums[2] += luma
                if (y < height / 2) sums[3] += luma
                if (y >= height - height / 2) sums[4] += luma
            }
        }
        // Pixel counts of one half, matching the sums: width 5 and height 4 give 2 times 4, which
        // is 8.
        val half = (width / 2) * height.toDouble()
        val halfRows = (height / 2) * width.toDouble()
        val values = LightingValues(
            sums[0] / (width * height),
            abs(sums[1] - sums[2]) / half,
            abs(sums[3] - sums[4]) / halfRows
        )
        // The checks run in order, so a too-dark face reports TooDark whatever its side or top
        // imbalance.
        val state = when {
            values.front < lighting.frontLux -> CannyState.TooDark
            values.side > lighting.sideLux -> CannyState.SideLight
            values.top > lighting.topLux -> CannyState.TopLight
            else -> CannyState.Proceed
        }
        return CannyFaceResult(state, values).also { last = it }
    }

    override fun currentLux(): Double? = last?.lightingValues?.front

    override fun currentState(): CannyState? = last?.cannyState

    override fun debugOutput(): String? = last?.run {
        String.format(
            Locale.US, "front %.1f side %.1f top %.1f: %s",
            lightingValues.front, lightingValues.side, lightingValues.top, cannyState
        )
    }

    override fun getSessionId(): String = sessionId

    override fun stop() {
        last = null
    }
}
