/*
 * Connects the scan screen to its session through shared flows. Flows passed to the constructor
 * come from the session, while flows created here are filled by one side and read by the other.
 * For example, SessionOrchestrator collects uiEvents and emits into debugInfo. Each getter returns
 * the same object every time. attach must run before surfaceTextures is called.
 */
package com.jallelor.sdk.session

import android.graphics.Bitmap
import android.util.Size
import com.jallelor.sdk.cameray.Orientation
import com.jallelor.sdk.config.SessionConfig
import com.jallelor.sdk.contract.SurfaceProvider
import com.jallelor.sdk.device.VibratorHelper
import com.jallelor.sdk.face.FaceState
import com.jallelor.sdk.face.model.FaceFeature
import com.jallelor.sdk.hardware.CameraInfo
import com.jallelor.sdk.options.Options
import com.jallelor.sdk.util.FrameRate
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The scan screen's only view of its session: what the session shows, and what the screen
 * reports back.
 */
class SessionViewModel(
    private val uiOptions: Options,
    private val cameraInfo: StateFlow<CameraInfo?>,
    private val faceStates: Flow<FaceState>,
    private val livenessScanning: Flow<Boolean>,
    private val scanningStarted: Flow<Any>,
    private val closeRequests: Flow<Unit>,
    private val countdownFinished: MutableSharedFlow<Unit>,
    private val screenSize: MutableSharedFlow<Size?>,
    private val relativeOrientation: MutableSharedFlow<Orientation>,
    private val frameRate: MutableSharedFlow<FrameRate>,
) {
    /**
     * Null until attach; as a StateFlow, a reader can wait for the first non-null config.
     */
    private val sessionConfig = MutableStateFlow<SessionConfig?>(null)
    /**
     * Set only by attach.
     */
    private var surfaceProvider: SurfaceProvider? = null

    /**
     * Has no replay, so an event emitted while nobody collects is lost; up to four events can wait
     * behind a slow collector.
     */
    private val uiEvents = MutableSharedFlow<UiEvent>(extraBufferCapacity = 4)
    /**
     * These four replay their latest value, so a subscriber that comes late receives it at once.
     */
    private val displayOrientation = MutableSharedFlow<Orientation>(replay = 1)
    private val debugInfo = MutableSharedFlow<String>(replay = 1)
    private val histogram = MutableSharedFlow<Bitmap?>(replay = 1)
    private val faceMetrics = MutableSharedFlow<FaceFeature?>(replay = 1)
    /**
     * Has no replay, so each request reaches only current subscribers; one request can wait in the
     * buffer.
     */
    private val supplementaryFrames = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /**
     * Replays one value, so a screen that subscribes after the first frame or after the end still
     * sees the signal.
     */
    private val rendererReady = MutableSharedFlow<Unit>(replay = 1)
    private val scanStopped = MutableSharedFlow<Unit>(replay = 1)
    /**
     * Has no replay; one haptic request can wait in the buffer.
     */
    private val haptics = MutableSharedFlow<VibratorHelper.Kind>(extraBufferCapacity = 1)

    /** Set by the session before the screen is launched. */
    fun attach(config: SessionConfig, surfaceProvider: SurfaceProvider) {
        this.surfaceProvider = surfaceProvider
        sessionConfig.value = config
    }

    fun sessionConfig(): StateFlow<SessionConfig?> = sessionConfig
    fun uiOptions(): Options = uiOptions
    fun cameraInfo(): StateFlow<CameraInfo?> = cameraInfo
    /**
     * Throws NullPointerException if called before attach.
     */
    fun surfaceTextures(): SurfaceProvider = surfaceProvider!!
    fun screenSize(): MutableSharedFlow<Size?> = screenSize
    /**
     * Returned as mutable, so the screen emits into it and the session collects.
     */
    fun uiEvents(): MutableSharedFlow<UiEvent> = uiEvents
    fun displayOrientation(): MutableSharedFlow<Orientation> = displayOrientation
    fun relativeOrientation(): MutableSharedFlow<Orientation> = relativeOrientation
    fun debugInfo(): MutableSharedFlow<String> = debugInfo
    fun histogram(): MutableSharedFlow<Bitmap?> = histogram
    fun faceMetrics(): MutableSharedFlow<FaceFeature?> = faceMetrics
    fun faceStates(): Flow<FaceState> = faceStates
    fun livenessScanning(): Flow<Boolean> = livenessScanning
    fun scanningStarted(): Flow<Any> = scanningStarted
    /**
     * The session emits into this once, on the first preview frame.
     */
    fun rendererReady(): MutableSharedFlow<Unit> = rendererReady
    fun supplementaryFrames(): MutableSharedFlow<Unit> = supplementaryFrames
    /**
     * end emits into this when the session stops.
     */
    fun scanStopped(): MutableSharedFlow<Unit> = scanStopped
    fun closeRequests(): Flow<Unit> = closeRequests
    fun haptics(): MutableSharedFlow<VibratorHelper.Kind> = haptics
    fun frameRate(): MutableSharedFlow<FrameRate> = frameRate
    fun countdownFinished(): MutableSharedFlow<Unit> = countdownFinished
}
