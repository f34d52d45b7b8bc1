/*
 * Wires one streaming session's object graph from the app component, streaming URL, token and
 * options. A single StreamStateHolder, whose current state starts as Connecting, supplies the
 * flows that the components are built from, either as writable flows or as read-only views. Most
 * components are lazy and are built on first access. Property initialisers run in declaration
 * order, then the init block builds an Encoder and registers the public config. Reading
 * clientConfig builds sessionController, which in turn pulls in the UI, capture, camera,
 * streaming, settings and surface components.
 */
package com.jallelor.sdk.di

import android.content.Context
import android.graphics.SurfaceTexture
import com.jallelor.sdk.JalleLorState
import com.jallelor.sdk.component.AppComponent
import com.jallelor.sdk.config.SessionSettings
import com.jallelor.sdk.contract.CameraController
import com.jallelor.sdk.contract.CaptureController
import com.jallelor.sdk.contract.ConfigProvider
import com.jallelor.sdk.contract.Screen
import com.jallelor.sdk.contract.SessionController
import com.jallelor.sdk.contract.SessionStateHolder
import com.jallelor.sdk.contract.StateProvider
import com.jallelor.sdk.contract.StreamingController
import com.jallelor.sdk.contract.SurfaceProvider
import com.jallelor.sdk.contract.UiController
import com.jallelor.sdk.core.InternalOptions
import com.jallelor.sdk.device.DeviceProfile
import com.jallelor.sdk.device.DeviceProfileSource
import com.jallelor.sdk.frame.CameraComponent
import com.jallelor.sdk.frame.CaptureComponent
import com.jallelor.sdk.frame.ClientConfig
import com.jallelor.sdk.frame.Encoder
import com.jallelor.sdk.frame.PublicConfig
import com.jallelor.sdk.frame.SessionOptions
import com.jallelor.sdk.frame.SessionSettingsComponent
import com.jallelor.sdk.frame.StateComponent
import com.jallelor.sdk.frame.StreamStateHolder
import com.jallelor.sdk.frame.StreamingComponent
import com.jallelor.sdk.frame.UiComponent
import com.jallelor.sdk.metadata.ConfigRegistry
import com.jallelor.sdk.metadata.Metadata
import com.jallelor.sdk.session.SessionOrchestrator
import com.jallelor.sdk.surface.SurfaceTransport
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class SessionComponent(
    private val appComponent: AppComponent,
    private val streamingUrl: String,
    private val token: String,
    val sessionOptions: SessionOptions,
    private val internalOptions: InternalOptions,
) {

    /**
     * Read from the AppComponent on every access rather than cached.
     */
    val appContext: Context
        get() = appComponent.context

    private var surfaceTexture: SurfaceTexture? = null

    /**
     * The single state holder for the session. Its current-state flow starts at
     * JalleLorState.Connecting, and every component below takes its flows from this one instance.
     */
    val stateComponent: SessionStateHolder by lazy {
        StreamStateHolder(
            MutableStateFlow(
                JalleLorState.Connecting
            )
        )
    }

    /**
     * Taken from the DeviceProfileSource singleton on first use and kept for the rest of this
     * session.
     */
    val deviceProfile: DeviceProfile by lazy {
        DeviceProfileSource.getInstance().deviceProfile
    }

    /**
     * Exposes the current state read-only. Its first access also builds sessionController and,
     * through it, most of the graph.
     */
    val clientConfig: ClientConfig by lazy {
        ClientConfig(
            token,
            stateComponent.currentState.asStateFlow(),
            sessionController
        )
    }

    /**
     * Captures surfaceTexture's value at first access, so a later change to that field does not
     * reach this provider.
     */
    private val surfaceProvider: SurfaceProvider by lazy {
        SurfaceTransport(
            appContext,
            sessionOptions,
            surfaceTexture
        )
    }

    /**
     * Receives most state flows in their writable form; camera actions and close requests are
     * handed over only as read-only views.
     */
    private val uiController: UiController by lazy {
        UiComponent(
            appContext,
            stateComponent.cameraInfo,
            stateComponent.faceState,
            stateComponent.cameraActions.asSharedFlow(),
            stateComponent.livenessScanning,
            stateComponent.countdownFinished,
            stateComponent.cameraFPS,
            stateComponent.screenSize,
            stateComponent.closeRequests.asSharedFlow(),
            stateComponent.relativeOrientation,
            sessionOptions.uiOptions,
            deviceProfile
        )
    }

    /**
     * Camera info, face state, JPEG quality and encoder actions are read-only here. encodedBytes,
     * streamerActions, encoding and framesEncoded are passed as they are.
     */
    private val captureController: CaptureController by lazy {
        CaptureComponent(
            appContext,
            stateComponent.cameraInfo.asStateFlow(),
            stateComponent.faceState.asStateFlow(),
            stateComponent.jpegQuality.asStateFlow(),
            stateComponent.encodedBytes,
            stateComponent.encoderActions.asSharedFlow(),
            stateComponent.streamerActions,
            stateComponent.encoding,
            stateComponent.framesEncoded
        )
    }

    /**
     * Built eagerly with a reference to this component while it is still being constructed. Its
     * lazy members reach back into it only when a scanner is first built.
     */
    private val scannerComponent = ScannerComponent(this)

    /**
     * The only component in this class that is given scannerComponent.
     */
    private val cameraController: CameraController by lazy {
        CameraComponent(
            appContext,
            scannerComponent,
            sessionOptions.cameraOptions,
            stateComponent.frameSizeState.asStateFlow(),
            stateComponent.cameraInfo.asStateFlow(),
            stateComponent.countdownFinished.asSharedFlow(),
            stateComponent.scannerEvents
        )
    }

    /**
     * Shared by sessionSettings and by every liveness scanner that ScannerComponent builds.
     */
    val stateProvider: StateProvider by lazy {
        StateComponent(
            appContext,
            stateComponent.progressEvents
        )
    }

    /**
     * Eager like scannerComponent, so reading these four flows forces stateComponent during
     * construction. It is later handed to the streaming component.
     */
    private val metadata = Metadata(
        stateComponent.cameraFPS.asStateFlow(),
        stateComponent.rendererFPS.asStateFlow(),
        stateComponent.framesEncoded.asStateFlow(),
        stateComponent.claimState.asStateFlow()
    )

    private val streamingController: StreamingController by lazy {
        StreamingComponent(
            appContext,
            streamingUrl,
            token,
            sessionOptions.networkOptions,
            stateComponent.streamerActions.asSharedFlow(),
            stateComponent.socketState,
            stateComponent.scannerFrameCount,
            metadata
        )
    }

    /**
     * Asks the AppComponent for a Screen of its own. sessionController makes a second
     * createScannerScreen call, and with ContextComponent the two calls yield two distinct
     * ContextScreen objects.
     */
    private val sessionSettings: SessionSettings by lazy {
        SessionSettingsComponent(
            token,
            sessionOptions,
            deviceProfile,
            stateProvider,
            createScannerScreen(),
            internalOptions
        )
    }

    /**
     * Building it forces uiController, captureController, cameraController, streamingController,
     * sessionSettings and surfaceProvider, in argument order.
     */
    private val sessionController: SessionController by lazy {
        SessionOrchestrator(
            appContext,
            stateComponent,
            token,
            uiController,
            captureController,
            createScannerScreen(),
            cameraController,
            streamingController,
            sessionSettings,
            surfaceProvider
        )
    }

    /**
     * Read-only views are passed for some flows, and the writable form for others such as
     * closeRequests, gpaViewEvents and cancelEvents.
     */
    private val configProvider: ConfigProvider by lazy {
        PublicConfig(
            sessionOptions.cameraOptions,
            stateComponent.closeRequests,
            stateComponent.cameraInfo.asStateFlow(),
            stateComponent.faceState.asStateFlow(),
            stateComponent.analyticsState,
            stateComponent.frameSizeState.asStateFlow(),
            stateComponent.displayOrientation,
            stateComponent.qualityState,
            stateComponent.rendererFPS,
            stateComponent.brightnessState,
            stateComponent.flashState,
            stateComponent.gpaViewState.asStateFlow(),
            stateComponent.illuminationState.asStateFlow(),
            stateComponent.gpaViewEvents,
            stateComponent.gpaViewActions.asSharedFlow(),
            stateComponent.gpaViewFlashWithColor.asSharedFlow(),
            stateComponent.qualityEvents.asSharedFlow(),
            stateComponent.lightingEvents.asSharedFlow(),
            stateComponent.lifecycleEvents.asSharedFlow(),
            stateComponent.cancelEvents,
            stateComponent.resultState.asStateFlow()
        )
    }

    /**
     * Runs after every property initialiser above, so metadata and scannerComponent already exist.
     * The Encoder is built before configProvider is registered.
     */
    init {
        // Built for its side effects; the instance itself is not kept
        Encoder(
            appContext,
            stateComponent.cameraInfo.asStateFlow(),
            stateComponent.faceState.asStateFlow(),
            stateComponent.encodedBytes.asStateFlow(),
            stateComponent.screenSize.asStateFlow(),
            stateComponent.cameraFPS.asStateFlow(),
            stateComponent.rendererFPS.asStateFlow(),
            stateComponent.framesEncoded.asStateFlow(),
            stateComponent.claimState.asStateFlow(),
            stateComponent.brightnessState.asStateFlow(),
            stateComponent.facePreview.asStateFlow(),
            stateComponent.lightingDetectorDebug.asSharedFlow(),
            stateComponent.faceFeatureFlow.asSharedFlow(),
            stateComponent.resultState
        )
        // Forces configProvider to be built here, so it is registered before the constructor
        // returns.
        ConfigRegistry.register(configProvider)
    }

    /**
     * Delegates to the AppComponent on each call, so every caller here gets whatever that
     * component returns for that call.
     */
    fun createScannerScreen(): Screen = appComponent.createScreen()
}
