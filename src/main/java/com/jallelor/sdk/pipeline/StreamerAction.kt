package com.jallelor.sdk.pipeline

import com.jallelor.sdk.camera.Frame
import com.jallelor.sdk.lux.ClientLuxData

sealed class StreamerAction {
    data class Lux(val luxData: ClientLuxData) : StreamerAction()

    /**
     * An encoded frame (JPEG bytes) on its way to the server.
     */
    class Frame(
        val data: ByteArray,
        val frame: com.jallelor.sdk.camera.Frame,
        val supplementary: Boolean,
        val color: Int,
    ) : StreamerAction()
}
