@file:Suppress("DEPRECATION")

package com.jallelor.sdk.support

import android.hardware.Camera
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowCamera

/**
 * Robolectric's camera, remembering the last one that started its preview so a test can hand it
 * preview frames with [invokePreviewCallback]. Use with `@Config(shadows = [FeedingCamera::class])`.
 */
@Implements(Camera::class)
class FeedingCamera : ShadowCamera() {

    @Implementation
    override fun startPreview() {
        super.startPreview()
        started = this
    }

    companion object {
        @Volatile
        var started: FeedingCamera? = null
    }
}
