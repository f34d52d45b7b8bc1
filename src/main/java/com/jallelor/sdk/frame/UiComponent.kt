/*
 * Builds one SessionViewModel from the session's flows at construction. show() then attaches the
 * config and surface to it, registers it with SessionRegistry, and starts the full-screen
 * activity. The screen's inputs are camera info, face verdicts, scanning and countdown signals,
 * close requests, size, orientation and frame rate, all passed through unchanged except for two
 * filtered flows.
 */
package com.jallelor.sdk.frame

import android.content.Context
import android.content.Intent
import android.util.Size
import com.jallelor.sdk.cameray.Orientation
import com.jallelor.sdk.config.SessionConfig
import com.jallelor.sdk.contract.SurfaceProvider
import com.jallelor.sdk.contract.UiController
import com.jallelor.sdk.device.DeviceProfile
import com.jallelor.sdk.face.FaceState
import com.jallelor.sdk.hardware.CameraInfo
import com.jallelor.sdk.impl.ui.FullScreenActivity
import com.jallelor.sdk.options.Options
import com.jallelor.sdk.pipeline.FlashControl
import com.jallelor.sdk.runtime.SessionRegistry
import com.jallelor.sdk.session.SessionViewModel
import com.jallelor.sdk.util.FrameRate
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull

/**
 * Joins the scan screen to the session's flows through its [SessionViewModel], and launches it.
 */
internal class UiComponent(
    private val context: Context,
    cameraInfo: MutableStateFlow<CameraInfo?>,
    faceState: MutableStateFlow<FaceState?>,
    cameraActions: SharedFlow<FlashControl>,
    livenessScanning: MutableStateFlow<Boolean>,
    countdownFinished: MutableSharedFlow<Unit>,
    cameraFPS: MutableStateFlow<FrameRate>,
    screenSize: MutableStateFlow<Size?>,
    closeRequests: SharedFlow<Unit>,
    relativeOrientation: MutableSharedFlow<Orientation>,
    uiOptions: Options,
    deviceProfile: DeviceProfile,
) : UiController {

    /**
     * faceStates drops nulls, so the model sees only real verdicts. scanningStarted passes only
     * FlashControl.Enable actions, and other flash actions never reach the screen.
     */
    override val viewModel = SessionViewModel(
        uiOptions = uiOptions,
        cameraInfo = cameraInfo,
        faceStates = faceState.filterNotNull(),
        livenessScanning = livenessScanning,
        scanningStarted = cameraActions.filter { it is FlashControl.Enable },
        closeRequests = closeRequests,
        countdownFinished = countdownFinished,
        screenSize = screenSize,
        relativeOrientation = relativeOrientation,
        frameRate = cameraFPS,
    )

    /**
     * Attaching and registering come before startActivity, so the model is ready before the
     * activity is launched.
     */
    override fun show(config: SessionConfig, surfaceProvider: SurfaceProvider) {
        viewModel.attach(config, surfaceProvider)
        SessionRegistry.register(viewModel)
        // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a context that is not
        // an Activity, such as the application context.
        context.startActivity(
            Intent(context, FullScreenActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
