package com.jallelor.sdk.frame

import android.content.Context
import android.graphics.Bitmap
import com.jallelor.sdk.camera.CameraInfo
import com.jallelor.sdk.camera.Frame
import com.jallelor.sdk.cameray.Orientation
import com.jallelor.sdk.claim.ClaimResponse
import com.jallelor.sdk.contract.Scanner
import com.jallelor.sdk.face.model.FaceFeature
import com.jallelor.sdk.pipeline.FaceDetector
import com.jallelor.sdk.pipeline.ScannerEvent
import com.jallelor.sdk.pipeline.StreamerAction
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlin.coroutines.CoroutineContext

abstract class ScannerBase(
    context: Context,
    cameraInfo: CameraInfo,
    claimResponse: ClaimResponse,
    faceDetector: FaceDetector,
    displayOrientation: StateFlow<Orientation>,
    scannerEvents: MutableSharedFlow<ScannerEvent>,
    streamerActions: MutableSharedFlow<StreamerAction>,
    faceFeatureFlow: MutableSharedFlow<FaceFeature>,
    selfieBitmap: MutableStateFlow<Bitmap>,
    defaultDispatcher: CoroutineDispatcher,
) : Scanner, CoroutineScope {
    class SessionInfo {
        fun setClaim(claim: String): Unit = TODO()
        fun shouldProcess(): Boolean = TODO()
        fun onFlashingStart(): Unit = TODO()
    }

    protected val job: Job = TODO()
    override val coroutineContext: CoroutineContext get() = TODO()
    protected val sessionInfo = SessionInfo()
    abstract val maxPendingFrames: Int
    abstract fun doStop()
    abstract suspend fun onNewFrame(frame: Frame)
    abstract suspend fun processCannyFace(frame: Frame, bitmap: Bitmap, feature: FaceFeature?)
    protected suspend fun processFrame(frame: Frame, kind: Int): Unit = TODO()
    override fun onFrame(frame: Frame): Unit = TODO()
    override fun setProcessing(processing: Boolean): Unit = TODO()
    override fun stop(): Unit = TODO()
}
