package com.jallelor.sdk

import android.Manifest
import android.hardware.Camera
import com.jallelor.sdk.core.InternalOptions
import com.jallelor.sdk.core.exception.NetworkException
import com.jallelor.sdk.core.exception.ServerException
import com.jallelor.sdk.di.ContextComponent
import com.jallelor.sdk.di.SessionComponent
import com.jallelor.sdk.frame.SessionOptions
import com.jallelor.sdk.impl.ui.FullScreenActivity
import com.jallelor.sdk.stubs.StubStreamingServer
import com.jallelor.sdk.support.FeedingCamera
import com.jallelor.sdk.support.faceFrame
import com.jallelor.sdk.support.runMainLooperUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowCamera

@Suppress("DEPRECATION")
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FeedingCamera::class])
class SessionTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: StubStreamingServer
    private lateinit var session: SessionComponent

    @Before
    fun setUp() {
        FeedingCamera.started = null
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = 1; orientation = 270 })
    }

    @After
    fun tearDown() = server.shutdown()

    private fun start(token: String = "test-token", mode: String = "GENUINE_PRESENCE_ASSURANCE") {
        server = StubStreamingServer(StubStreamingServer.Settings(mode = mode)).apply { start() }
        session = SessionComponent(ContextComponent(app), server.url, token, SessionOptions(), InternalOptions())
        session.clientConfig.start()
    }

    private val state get() = session.clientConfig.state.value

    private fun openScreen(): ActivityController<FullScreenActivity> {
        runMainLooperUntil { shadowOf(app).peekNextStartedActivity() != null }
        return Robolectric.buildActivity(FullScreenActivity::class.java, shadowOf(app).nextStartedActivity).setup()
    }

    private fun scanRunsToTheServersResult(mode: String) {
        start(mode = mode)
        val screen = openScreen()
        val frame = faceFrame()
        runMainLooperUntil({ FeedingCamera.started?.invokePreviewCallback(frame) }) {
            state !is JalleLorState.Connected && state !is JalleLorState.Processing
        }
        val result = (state as JalleLorState.Success).result
        assertEquals(server.scores[result.token], result.score)
        runMainLooperUntil { server.acknowledged == listOf(result.token) && screen.get().isFinishing }
    }

    @Test
    fun gpaScanRunsToTheServersResult() = scanRunsToTheServersResult("GENUINE_PRESENCE_ASSURANCE")

    @Test
    fun livenessScanRunsToTheServersResult() = scanRunsToTheServersResult("LIVENESS")

    @Test
    fun refusedTokenFailsBeforeAnyScannerOrScreen() {
        start(token = "unknown")
        runMainLooperUntil { state is JalleLorState.Failure }
        assertTrue((state as JalleLorState.Failure).error is ServerException)
        assertNull(shadowOf(app).nextStartedActivity)
        assertNull(FeedingCamera.started)
    }

    @Test
    fun cancelFromTheScreenEndsTheSessionAndClosesTheSocket() {
        start()
        val screen = openScreen()
        screen.get().onBackPressed()
        runMainLooperUntil { state == JalleLorState.Canceled && !session.stateComponent.socketState.value }
        assertTrue(screen.get().isFinishing)
    }

    @Test
    fun serverClosingTheSocketEndsTheSessionAndTheScreen() {
        start()
        val screen = openScreen()
        server.closeConnections()
        runMainLooperUntil { state is JalleLorState.Failure && screen.get().isFinishing }
        assertTrue((state as JalleLorState.Failure).error is NetworkException)
    }
}
