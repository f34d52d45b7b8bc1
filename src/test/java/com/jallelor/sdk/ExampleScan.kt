package com.jallelor.sdk

import android.Manifest
import android.hardware.Camera
import android.os.Looper
import com.jallelor.sdk.impl.ui.FullScreenActivity
import com.jallelor.sdk.stubs.StubStreamingServer
import com.jallelor.sdk.support.FeedingCamera
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowCamera
import java.time.Duration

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

/** Runs the main looper, and [step] between its turns, until [done] holds (at most 30 s). */
internal fun runMainLooperUntil(step: () -> Unit = {}, done: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!done()) {
        assertTrue("timed out", System.currentTimeMillis() < end)
        step()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(20)
    }
}

/** An NV21 preview frame: a bright square face in the middle of a dark scene. */
internal fun faceFrame(width: Int = 640, height: Int = 480) = ByteArray(width * height * 3 / 2) { i ->
    val x = i % width
    val y = i / width
    (if (i >= width * height) 128 else if (x in 220 until 420 && y in 140 until 340) 200 else 20).toByte()
}
