// A stand-in for the face-detection model (no served package gives one): the face is the region
// of the bitmap that differs markedly from the colour of its border.
package com.jallelor.sdk.frame

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.RectF
import com.jallelor.sdk.claim.ClaimResponse
import com.jallelor.sdk.contract.ScanRenderer
import com.jallelor.sdk.face.model.FaceFeature
import com.jallelor.sdk.options.Options
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.math.abs

/**
 * Finds the face as the bounding box of the pixels that differ from the border's mean colour, with
 * a crude pose from the box's offset from the centre, and puts a small crop of it in [facePreview].
 */
internal class RenderComponent(
    context: Context,
    uiOptions: Options,
    private val facePreview: MutableStateFlow<Bitmap?>,
    claimState: MutableStateFlow<ClaimResponse?>,
) : ScanRenderer {

    override fun detect(bitmap: Bitmap): FaceFeature? {
        val w = bitmap.width
        val h = bitmap.height
        if (w < 3 || h < 3) return null
        val pixels = IntArray(w * h)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        val border = IntArray(3)
        var borderCount = 0
        for (y in 0 until h) {
            for (x in 0 until w) {
                if (x != 0 && y != 0 && x != w - 1 && y != h - 1) continue
                val p = pixels[y * w + x]
                border[0] += Color.red(p)
                border[1] += Color.green(p)
                border[2] += Color.blue(p)
                borderCount++
            }
        }
        val (br, bg, bb) = border.map { it / borderCount }
        var count = 0
        var left = w
        var top = h
        var right = -1
        var bottom = -1
        for (y in 0 until h) {
            for (x in 0 until w) {
                val p = pixels[y * w + x]
                if (abs(Color.red(p) - br) + abs(Color.green(p) - bg) + abs(Color.blue(p) - bb) < MIN_DIFFERENCE) continue
                count++
                if (x < left) left = x
                if (x > right) right = x
                if (y < top) top = y
                if (y > bottom) bottom = y
            }
        }
        if (count < w * h * MIN_FACE_SHARE) return null
        val bounds = RectF(left.toFloat(), top.toFloat(), right + 1f, bottom + 1f)
        val yaw = (bounds.centerX() - w / 2f) / (w / 2f) * MAX_ANGLE
        val pitch = (bounds.centerY() - h / 2f) / (h / 2f) * MAX_ANGLE
        facePreview.value = crop(pixels, w, left, top, right + 1 - left, bottom + 1 - top)
        return FaceFeature(bounds, FaceFeature.Pose(yaw, pitch))
    }

    override fun stop() {
        facePreview.value = null
    }

    private fun crop(pixels: IntArray, stride: Int, left: Int, top: Int, width: Int, height: Int): Bitmap {
        val step = (maxOf(width, height) + CROP_SIZE - 1) / CROP_SIZE
        val cw = (width + step - 1) / step
        val ch = (height + step - 1) / step
        val out = IntArray(cw * ch) { pixels[(top + it / cw * step) * stride + left + it % cw * step] }
        return Bitmap.createBitmap(out, cw, ch, Bitmap.Config.ARGB_8888)
    }

    private companion object {
        const val MIN_DIFFERENCE = 96
        const val MIN_FACE_SHARE = 0.01
        const val MAX_ANGLE = 45f
        const val CROP_SIZE = 64
    }
}
