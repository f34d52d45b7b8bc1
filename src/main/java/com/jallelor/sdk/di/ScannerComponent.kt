/*
 * Builds the active scanner for a session from a SessionRequest and a ScannerState, and picks
 * LivenessScanner or GpaScanner by the state's mode. Callers go through provideValues, which
 * stores both inputs under a mutex and then rebuilds scannerHandler. While either input is null,
 * the handler keeps whatever it held before. The renderer and analyzer are created lazily on the
 * first build that needs them and are reused by later builds. Every other scanner input is a flow
 * taken from the session's shared state holder.
 */
package com.jallelor.sdk.di

import com.jallelor.sdk.contract.ScanAnalyzer
import com.jallelor.sdk.contract.ScanRenderer
import com.jallelor.sdk.contract.Scanner
import com.jallelor.sdk.frame.AnalysisComponent
import com.jallelor.sdk.frame.GpaScanner
import com.jallelor.sdk.frame.LivenessScanner
import com.jallelor.sdk.frame.RenderComponent
import com.jallelor.sdk.frame.ScannerBase
import com.jallelor.sdk.request.SessionRequest
import com.jallelor.sdk.scan.ScannerMode
import com.jallelor.sdk.scan.ScannerState
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class ScannerComponent(
    val sessionComponent: SessionComponent
) {

    /**
     * Read by updateScannerHandler. Assigning this property directly does not rebuild
     * scannerHandler; only provideValues does.
     */
    var scannerState: ScannerState? = null

    /**
     * Stores the request without locking or rebuilding. provideValues calls it inside the mutex
     * just before the rebuild.
     */
    fun setSessionRequest(value: SessionRequest?) { sessionRequest = value }

    private var sessionRequest: SessionRequest? = null
    /**
     * The last scanner built. It is null until provideValues has seen a non-null request and
     * state, and later calls that pass a null leave it unchanged.
     */
    var scannerHandler: Scanner? = null
        private set
    /**
     * Serialises provideValues, so the request, the state and the rebuilt handler are written
     * together by one caller at a time.
     */
    private val stateMutex = Mutex()

    /**
     * Built on the first scanner build and then passed to both scanner kinds, so a later mode
     * switch reuses the same renderer.
     */
    private val renderer: ScanRenderer by lazy {
        RenderComponent(
            sessionComponent.appContext,
            sessionComponent.sessionOptions.uiOptions,
            sessionComponent.stateComponent.facePreview,
            sessionComponent.stateComponent.claimState
        )
    }

    /**
     * Only the GPA branch reads it, so it stays unbuilt for as long as every build is in liveness
     * mode.
     */
    private val analyzer: ScanAnalyzer by lazy {
        AnalysisComponent(
            sessionComponent.appContext,
            sessionComponent.stateComponent.frameSizeState.asStateFlow(),
            sessionComponent.stateComponent.cameraActions,
            sessionComponent.stateComponent.screenSize.asStateFlow(),
            sessionComponent.stateComponent.relativeOrientation.asSharedFlow(),
            sessionComponent.deviceProfile
        )
    }

    // Builds the scanner for the current mode once both request and state are known
    private fun updateScannerHandler() {
        // If either input is missing, return without touching scannerHandler, which keeps the last
        // built scanner.
        val request = sessionRequest ?: return
        val state = scannerState ?: return

        // The when is used as a value, so it must cover every ScannerMode; a new mode needs a
        // branch here.
        val handler: ScannerBase = when (state.mode) {
            // The liveness path gets stateProvider and the shared renderer but no analyzer. Face,
            // brightness, orientation and quality states are passed as read-only views.
            ScannerMode.LIVENESS -> LivenessScanner(
                sessionComponent.appContext,
                request,
                state,
                sessionComponent.stateProvider,
                renderer,
                sessionComponent.stateComponent.flashState,
                sessionComponent.stateComponent.livenessScanning,
                sessionComponent.stateComponent.faceState.asStateFlow(),
                sessionComponent.stateComponent.illuminationState,
                sessionComponent.stateComponent.qualityEvents,
                sessionComponent.stateComponent.lightingEvents,
                sessionComponent.stateComponent.brightnessState.asStateFlow(),
                sessionComponent.stateComponent.displayOrientation.asStateFlow(),
                sessionComponent.stateComponent.qualityState.asStateFlow(),
                sessionComponent.stateComponent.scannerEvents,
                sessionComponent.stateComponent.progressEvents.asSharedFlow(),
                sessionComponent.stateComponent.encoderActions,
                sessionComponent.stateComponent.streamerActions,
                sessionComponent.stateComponent.scannerFrameCount,
                sessionComponent.stateComponent.selfieBitmap,
                sessionComponent.stateComponent.faceFeatureFlow
            )

            ScannerMode.GENUINE_PRESENCE_ASSURANCE -> GpaScanner(
                sessionComponent.appContext,
                sessionComponent.sessionOptions,
                request,
                state,
                analyzer,
                renderer,
                sessionComponent.stateComponent.streamerActions,
                sessionComponent.stateComponent.gpaViewState,
                sessionComponent.stateComponent.gpaViewEvents.asSharedFlow(),
                sessionComponent.stateComponent.gpaViewActions,
                sessionComponent.stateComponent.gpaViewFlashWithColor,
                sessionComponent.stateComponent.cameraFPS.asStateFlow(),
                sessionComponent.stateComponent.rendererFPS.asStateFlow(),
                sessionComponent.stateComponent.cameraActions,
                sessionComponent.stateComponent.scannerFrameCount,
                sessionComponent.stateComponent.displayOrientation,
                sessionComponent.stateComponent.scannerEvents,
                sessionComponent.stateComponent.encoderActions,
                sessionComponent.stateComponent.streamerActions,
                sessionComponent.stateComponent.selfieBitmap,
                sessionComponent.stateComponent.lightingDetectorDebug,
                sessionComponent.stateComponent.faceFeatureFlow
            )
        }

        // Every successful rebuild replaces the previous scanner with a new object, even when the
        // mode has not changed; nothing here stops the old one.
        scannerHandler = handler
    }

    /**
     * Example: provideValues(request, null) stores both values and returns early, leaving
     * scannerHandler as it was. A later provideValues(request, state) with mode LIVENESS then sets
     * it to a new LivenessScanner.
     */
    suspend fun provideValues(sessionRequest: SessionRequest?, scannerState: ScannerState?) {
        stateMutex.withLock {
            setSessionRequest(sessionRequest)
            this.scannerState = scannerState
            updateScannerHandler()
        }
    }

}
