package com.jallelor.sdk.support

import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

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

/** An NV21 preview frame: a square face of luminance [face] in the middle of a dark scene. */
internal fun faceFrame(width: Int = 640, height: Int = 480, face: Int = 200): ByteArray {
    val half = height * 5 / 24
    return ByteArray(width * height * 3 / 2) { i ->
        val inFace = i % width - width / 2 in -half until half && i / width - height / 2 in -half until half
        (if (i >= width * height) 128 else if (inFace) face else 20).toByte()
    }
}
