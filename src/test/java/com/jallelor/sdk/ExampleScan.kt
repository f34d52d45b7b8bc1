package com.jallelor.sdk

import android.Manifest
import android.hardware.Camera
import com.jallelor.sdk.impl.ui.FullScreenActivity
import com.jallelor.sdk.stubs.StubStreamingServer
import com.jallelor.sdk.support.FeedingCamera
import com.jallelor.sdk.support.faceFrame
import com.jallelor.sdk.support.runMainLooperUntil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowCamera

/**
 * The README's example: a host app's whole scan against the stub server, printing each state.
 * Run it with `mvn -B test -Dtest=ExampleScan`.
 */
@Suppress("DEPRECATION")
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FeedingCamera::class])
class ExampleScan {
    @Test
    fun scan() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_FRONT })
        val server = StubStreamingServer().apply { start() }

        val session = JalleLor.start(app, server.url, "test-token")

        runMainLooperUntil { shadowOf(app).peekNextStartedActivity() != null }
        Robolectric.buildActivity(FullScreenActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val frame = faceFrame()
        var printed: JalleLorState? = null
        runMainLooperUntil({ FeedingCamera.started?.invokePreviewCallback(frame) }) {
            session.state.value.also { if (it != printed) println("state: $it").also { _ -> printed = it } }
                .let { it is JalleLorState.Success || it is JalleLorState.Failure }
        }
        server.shutdown()
    }
}
