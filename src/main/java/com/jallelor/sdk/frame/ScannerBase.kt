package com.jallelor.sdk.frame

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import com.jallelor.sdk.camera.CameraInfo
import com.jallelor.sdk.camera.Frame
import com.jallelor.sdk.cameray.Orientation
import com.jallelor.sdk.claim.ClaimResponse
import com.jallelor.sdk.contract.Scanner
import com.jallelor.sdk.face.FaceState
import com.jallelor.sdk.face.model.FaceFeature
import com.jallelor.sdk.pipeline.FaceDetector
import com.jallelor.sdk.pipeline.ScannerEvent
import com.jallelor.sdk.pipeline.StreamerAction
import com.jallelor.sdk.util.Diagnostics
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext

/**
 * A mode's scanner: takes camera frames (at most [maxPendingFrames] in flight, one processed at a
 * time), finds the face, publishes it and its verdict, then hands the frame to the mode: its
 * lighting check while processing, then [onNewFrame].
 */
internal abstract class ScannerBase(
    context: Context,
    cameraInfo: CameraInfo,
    claimResponse: ClaimResponse,
    private val faceDetector: FaceDetector,
    displayOrientation: StateFlow<Orientation>,
    protected val scannerEvents: MutableSharedFlow<ScannerEvent>,
    streamerActions: MutableSharedFlow<StreamerAction>,
    private val faceFeatureFlow: MutableSharedFlow<FaceFeature>,
    private val selfieBitmap: MutableStateFlow<Bitmap>,
    defaultDispatcher: CoroutineDispatcher,
) : Scanner, CoroutineScope {

    /** The session's claim, and whether frames are processed now (after the countdown, until stop). */
    class SessionInfo {
        @Volatile private var claim: String? = null
        @Volatile private var processing = false

        fun setClaim(claim: String) {
            this.claim = claim
        }

        fun setProcessing(processing: Boolean) {
            this.processing = processing
        }

        fun shouldProcess(): Boolean = processing

        fun onFlashingStart() {
            Log.i(Diagnostics.tag(this), "flashing started for claim $claim")
        }
    }

    protected val job: Job = SupervisorJob()
    override val coroutineContext: CoroutineContext = job + defaultDispatcher
    protected val sessionInfo = SessionInfo()
    private val pendingFrames = AtomicInteger(0)
    private val frameMutex = Mutex()

    abstract val maxPendingFrames: Int
    abstract fun doStop()
    abstract suspend fun onNewFrame(frame: Frame)
    abstract suspend fun processCannyFace(frame: Frame, bitmap: Bitmap, feature: FaceFeature?)

    /** The frame's verdict from the face's width relative to the bitmap's. */
    protected open fun faceState(bitmap: Bitmap, feature: FaceFeature?): FaceState {
        val ratio = (feature ?: return FaceState.NO_FACE).bounds.width() / bitmap.width
        return when {
            ratio < MIN_FACE_RATIO -> FaceState.TOO_FAR
            ratio > MAX_FACE_RATIO -> FaceState.TOO_CLOSE
            else -> FaceState.READY
        }
    }

    /**
     * Finds the face in the frame scaled down by [sampleSize] and publishes the feature, the
     * selfie and the verdict.
     */
    protected suspend fun processFrame(frame: Frame, sampleSize: Int): Pair<Bitmap, FaceFeature?> {
        val bitmap = frame.toBitmap(sampleSize)
        val feature = faceDetector.detect(bitmap)
        if (feature != null) {
            faceFeatureFlow.emit(feature)
            selfieBitmap.value = bitmap
        }
        scannerEvents.emit(ScannerEvent(faceState(bitmap, feature)))
        return bitmap to feature
    }

    override fun onFrame(frame: Frame) {
        if (!job.isActive) return
        if (pendingFrames.incrementAndGet() > maxPendingFrames) {
            pendingFrames.decrementAndGet()
            return
        }
        launch {
            try {
                frameMutex.withLock {
                    val (bitmap, feature) = processFrame(frame, 1)
                    // Lighting is judged only while processing, so a scan's first verdict counts
                    // as a change (GpaScanner starts flashing on a change into Proceed).
                    if (sessionInfo.shouldProcess()) processCannyFace(frame, bitmap, feature)
                    onNewFrame(frame)
                }
            } finally {
                pendingFrames.decrementAndGet()
            }
        }
    }

    override fun setProcessing(processing: Boolean) {
        sessionInfo.setProcessing(processing)
    }

    override fun stop() {
        sessionInfo.setProcessing(false)
        doStop()
        job.cancel()
    }

    private companion object {
        const val MIN_FACE_RATIO = 0.25f
        const val MAX_FACE_RATIO = 0.8f
    }
}

/**
 * The NV21 frame as an ARGB bitmap, every [sampleSize]-th pixel, turned upright by the frame's
 * rotation (clockwise).
 */
internal fun Frame.toBitmap(sampleSize: Int = 1): Bitmap {
    val w = width / sampleSize
    val h = height / sampleSize
    val turned = rotation % 180 != 0
    val outWidth = if (turned) h else w
    val pixels = IntArray(w * h)
    for (y in 0 until h) {
        for (x in 0 until w) {
            val sx = x * sampleSize
            val sy = y * sampleSize
            val luma = data[sy * width + sx].toInt() and 0xFF
            val uv = width * height + (sy / 2) * width + (sx and 1.inv())
            val v = (data[uv].toInt() and 0xFF) - 128
            val u = (data[uv + 1].toInt() and 0xFF) - 128
            val r = (luma + 1.402f * v).toInt().coerceIn(0, 255)
            val g = (luma - 0.344f * u - 0.714f * v).toInt().coerceIn(0, 255)
            val b = (luma + 1.772f * u).toInt().coerceIn(0, 255)
            val index = when (rotation) {
                90 -> x * outWidth + (h - 1 - y)
                180 -> (h - 1 - y) * outWidth + (w - 1 - x)
                270 -> (w - 1 - x) * outWidth + y
                else -> y * outWidth + x
            }
            pixels[index] = (0xFF shl 24) or (r shl 16) or (g shl 8) or b
        }
    }
    return Bitmap.createBitmap(pixels, outWidth, if (turned) w else h, Bitmap.Config.ARGB_8888)
}
