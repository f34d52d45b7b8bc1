/*
 * Checks that StreamStateHolder.resetAll sets the preview texture and face features to null and
 * clears frameInfo. Waiters on both flows start before the reset, and a 5 s timeout makes a flow
 * that never emits fail the test instead of hanging it.
 */
package com.jallelor.sdk.frame

import com.jallelor.sdk.JalleLorState
import com.jallelor.sdk.capture.FrameInfo
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StreamStateHolderTest {
    @Test
    fun resetAllClearsPreviewTextureFaceFeaturesAndFrameInfo() = runBlocking {
        val holder = StreamStateHolder(MutableStateFlow(JalleLorState.Connecting))
        holder.frameInfo.value = FrameInfo()
        // UNDISPATCHED runs each block up to first()'s suspension at once, so both flows are
        // already being collected when resetAll runs.
        val texture = async(start = CoroutineStart.UNDISPATCHED) { holder.previewTexture.first() }
        val feature = async(start = CoroutineStart.UNDISPATCHED) { holder.faceFeatures.first() }

        holder.resetAll()

        withTimeout(5_000) {
            assertNull(texture.await())
            assertNull(feature.await())
        }
        assertNull(holder.frameInfo.value)
    }
}
