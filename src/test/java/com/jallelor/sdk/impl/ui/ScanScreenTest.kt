/*
 * Drives FullScreenActivity under Robolectric through UiComponent, feeding it state through a
 * StreamStateHolder's flows and checking its views, the vibrator and the UiEvents it reports. Each
 * test first calls show, which hands UiComponent a claim and starts collecting UiEvents into
 * events, then builds the activity from the next activity the app started. Work on other threads
 * runs in real time, so until and settle alternate real sleeps with running the main looper, whose
 * fake clock advances by a step. tearDown destroys a live activity, cancels the collectors and
 * clears SessionRegistry.
 */
@file:Suppress("DEPRECATION")

package com.jallelor.sdk.impl.ui

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import android.graphics.Color
import android.hardware.Camera
import android.os.Looper
import android.os.Vibrator
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.jallelor.sdk.JalleLorState
import com.jallelor.sdk.R
import com.jallelor.sdk.camera.Frame
import com.jallelor.sdk.claim.ClaimResponse
import com.jallelor.sdk.device.DeviceProfile
import com.jallelor.sdk.device.VibratorHelper
import com.jallelor.sdk.face.FaceState
import com.jallelor.sdk.frame.SessionOptions
import com.jallelor.sdk.frame.StreamStateHolder
import com.jallelor.sdk.frame.UiComponent
import com.jallelor.sdk.hardware.CameraInfo
import com.jallelor.sdk.options.Options
import com.jallelor.sdk.pipeline.FlashControl
import com.jallelor.sdk.runtime.SessionRegistry
import com.jallelor.sdk.scan.ScannerMode
import com.jallelor.sdk.session.UiEvent
import com.jallelor.sdk.support.FeedingCamera
import com.jallelor.sdk.surface.SurfaceTransport
import com.jallelor.sdk.util.FrameRate
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowCamera

/**
 * FeedingCamera replaces Robolectric's Camera shadow, so a test can reach the camera whose preview
 * started and feed it frames.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FeedingCamera::class])
class ScanScreenTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * One holder supplies every flow UiComponent reads and the shared flows the tests emit into.
     */
    private val state = StreamStateHolder(MutableStateFlow(JalleLorState.Connecting))
    private val surface = SurfaceTransport(app, SessionOptions(), null)
    private val ui = UiComponent(
        app, state.cameraInfo, state.faceState, state.cameraActions.asSharedFlow(), state.livenessScanning,
        state.countdownFinished, state.cameraFPS, state.screenSize, state.closeRequests.asSharedFlow(),
        state.relativeOrientation, Options(), DeviceProfile.fromBuild()
    )
    private val events = CopyOnWriteArrayList<UiEvent>()
    /**
     * Unconfined runs each collector on the thread that emits to it, so events and counters update
     * without a looper turn.
     */
    private val collectors = CoroutineScope(Dispatchers.Unconfined)
    private lateinit var controller: ActivityController<FullScreenActivity>
    private val activity get() = controller.get()
    private val prompt get() = view<TextView>(R.id.jallelor_prompt_text_view)

    @After
    fun tearDown() {
        // controller is unset when a test fails before building the activity, and the isDestroyed
        // check keeps a test's own destroy from being repeated.
        if (::controller.isInitialized && !activity.isDestroyed) controller.destroy()
        collectors.cancel()
        // Registering null leaves nothing from this test in SessionRegistry for the next one.
        SessionRegistry.register(null)
    }

    /**
     * Camera permission stays ungranted unless asked for, so most tests see the permission request
     * rather than a running camera.
     */
    private fun launch(mode: ScannerMode = ScannerMode.GENUINE_PRESENCE_ASSURANCE, cameraGranted: Boolean = false) {
        if (cameraGranted) shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Camera 1 is added to the shadow as front-facing with orientation 270, and the state gets
        // the same id and orientation; without camera info, onCreate finishes at once.
        ShadowCamera.addCameraInfo(1, Camera.CameraInfo().apply { facing = 1; orientation = 270 })
        state.cameraInfo.value = CameraInfo(1, 270)
        show(mode)
        controller = Robolectric.buildActivity(FullScreenActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // Waits for the activity to subscribe to closeRequests and cameraActions, because a later
        // subscriber does not see values a non-replaying shared flow emitted earlier.
        until { state.closeRequests.subscriptionCount.value > 0 && state.cameraActions.subscriptionCount.value > 0 }
    }

    private fun show(mode: ScannerMode) {
        ui.show(ClaimResponse(mode, "claim", listOf(Color.RED), listOf(100L), false, true), surface)
        collectors.launch { ui.viewModel.uiEvents().collect { events += it } }
    }

    /** Lets the Default dispatcher run, then the main looper, advancing its clock by [step] ms each round. */
    private fun until(step: Long = 0L, condition: () -> Boolean) {
        // The 5 s limit is wall-clock time, so a condition that is never met fails within 5 s,
        // however far step has moved the looper's clock.
        val deadline = System.currentTimeMillis() + 5000L
        while (!condition()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline)
            settle(step, 10L)
        }
    }

    private fun settle(step: Long = 0L, realMillis: Long = 100L) {
        // The real sleep lets coroutines on other threads run; idleFor then runs the main-looper
        // tasks due within step ms, and with step 0 only those already due.
        Thread.sleep(realMillis)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step))
    }

    private fun text(id: Int) = activity.getString(id)

    private fun <T : View> view(id: Int): T = activity.findViewById<T>(id)!!

    @Test
    fun faceStatesShowDebouncedPromptsAndOnlyTheLastOfABurst() {
        launch()
        state.faceState.value = FaceState.TOO_FAR
        until(50L) { prompt.text.toString() == text(R.string.jallelor__prompt_too_far) }
        assertEquals(View.VISIBLE, prompt.visibility)

        // These states are set with no looper time passing, so the too-far prompt stays; once 50
        // ms rounds advance the clock, only the last of the burst, YAW_TOO_LOW, is shown.
        for (face in listOf(FaceState.TOO_CLOSE, FaceState.PITCH_TOO_HIGH, FaceState.YAW_TOO_LOW)) {
            state.faceState.value = face
            settle()
            assertEquals(text(R.string.jallelor__prompt_too_far), prompt.text.toString())
        }
        until(50L) { prompt.text.toString() == text(R.string.jallelor__prompt_yaw_too_low) }
    }

    @Test
    fun readyRunsTheCountdownAndReportsItsEnd() {
        launch()
        val finished = AtomicInteger()
        collectors.launch { state.countdownFinished.collect { finished.incrementAndGet() } }
        state.faceState.value = FaceState.READY
        until(50L) { prompt.text.toString() == text(R.string.jallelor__prompt_get_ready) }
        // READY is expected to vibrate for the READY kind's duration, which the shadow vibrator
        // records, while the countdown has not yet ended.
        assertEquals(VibratorHelper.Kind.READY.millis, shadowOf(app.getSystemService(Vibrator::class.java)).milliseconds)
        assertEquals(0, finished.get())

        // Two seconds of looper time are expected to run the countdown to its end, after which
        // countdownFinished emits exactly once.
        settle(2000L)
        until { finished.get() == 1 }
    }

    @Test
    fun scanningStartHidesHeaderAndPrompt() {
        launch()
        val header = view<View>(R.id.jallelor_header)
        // Disable leaves the header shown; only Enable hides the header and removes the prompt.
        state.cameraActions.tryEmit(FlashControl.Disable)
        settle()
        assertEquals(View.VISIBLE, header.visibility)

        state.cameraActions.tryEmit(FlashControl.Enable(true))
        until { header.visibility == View.INVISIBLE }
        assertEquals(View.GONE, prompt.visibility)
    }

    @Test
    fun livenessEndPlaysTheEndAnimationAndCloses() {
        launch(ScannerMode.LIVENESS)
        state.faceState.value = FaceState.END_FACE_PATH
        // In LIVENESS mode END_FACE_PATH shows the completed prompt and, while 100 ms of looper
        // time pass each round, ends with the activity finishing.
        until(100L) { activity.isFinishing }
        assertEquals(text(R.string.jallelor__prompt_liveness_scan_completed), prompt.text.toString())
    }

    @Test
    fun closeRequestFinishesAndReportsClosed() {
        launch()
        // After the activity finishes, the test runs pause, stop and destroy with looper turns in
        // between, and expects Closed alone, without Canceled.
        state.closeRequests.tryEmit(Unit)
        until { activity.isFinishing }
        controller.pause().stop()
        settle()
        controller.destroy()
        settle()
        assertEquals(listOf<UiEvent>(UiEvent.Closed), events)
    }

    @Test
    fun finishingInOnCreateStillReportsClosed() {
        show(ScannerMode.GENUINE_PRESENCE_ASSURANCE)
        // Without camera info onCreate finishes, and Android goes from onCreate straight to onDestroy.
        controller = Robolectric.buildActivity(FullScreenActivity::class.java, shadowOf(app).nextStartedActivity).create()
        assertTrue(activity.isFinishing)
        controller.destroy()
        settle()
        // Only the last event is checked, so events reported before it don't affect the result.
        assertEquals(UiEvent.Closed, events.last())
    }

    @Test
    fun closeButtonReportsCanceledThenClosed() {
        launch()
        // Clicking close reports Canceled first; Closed is expected to follow after pause and
        // stop, before any destroy.
        view<View>(R.id.jallelor_close_button_image_view).performClick()
        until { events.isNotEmpty() }
        assertTrue(activity.isFinishing)
        controller.pause().stop()
        until { events.size == 2 }
        assertEquals(listOf(UiEvent.Canceled, UiEvent.Closed), events)
    }

    @Test
    fun deniedCameraReportsAnError() {
        launch()
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).lastRequestedPermission.requestedPermissions[0])
        // Answers the activity's request under request code 2001 with a denial, which must be
        // reported as a single UiEvent.Error.
        activity.onRequestPermissionsResult(2001, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))
        until { events.isNotEmpty() }
        assertTrue(events.single() is UiEvent.Error)
    }

    @Test
    fun grantedCameraStreamsFramesToTheSessionUntilFinished() {
        val frames = CopyOnWriteArrayList<Frame>()
        surface.setFrameListener { frames += it }
        // Cleared so the camera read below is the one this test's activity started, not one left
        // over from an earlier test.
        FeedingCamera.started = null
        launch(cameraGranted = true)
        val camera = FeedingCamera.started!!
        assertEquals(1, ShadowCamera.getLastOpenedCameraId())

        // 640*480*3/2 = 460800 bytes is the size of one 640x480 NV21 preview frame; it reaches the
        // listener with the camera's orientation, 270, as its rotation.
        camera.invokePreviewCallback(ByteArray(640 * 480 * 3 / 2))
        assertEquals(270, frames.single().rotation)
        // After that single frame, the state's rate is expected to read 1 fps and a screen size to
        // be set.
        until { state.cameraFPS.value == FrameRate(1) && state.screenSize.value != null }

        activity.finish()
        controller.pause().stop()
        // Stopping the activity is expected to release the camera it opened.
        assertTrue(camera.isReleased)
    }

    @Test
    fun debugSwitchTogglesTheDebugViews() {
        launch()
        val debugViews = listOf(R.id.jallelor_text_view_debug, R.id.jallelor_image_histogram_pre_view)
            .map { view<View>(it) }
        val switch = view<SwitchCompat>(R.id.jallelor_debug_overlay_switch)
        // The debug views start invisible and follow the switch both ways at once, with no looper
        // turn needed.
        assertEquals(listOf(View.INVISIBLE, View.INVISIBLE), debugViews.map { it.visibility })
        switch.isChecked = true
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), debugViews.map { it.visibility })
        switch.isChecked = false
        assertEquals(listOf(View.INVISIBLE, View.INVISIBLE), debugViews.map { it.visibility })
    }
}
