package com.jallelor.sdk.packet

import android.graphics.RectF
import com.jallelor.sdk.cameray.CameraFrame
import com.jallelor.sdk.core.FrameType
import com.jallelor.sdk.encoder.EncoderType
import com.jallelor.sdk.lux.LuxData
import com.jallelor.sdk.metadata.Metadata
import com.jallelor.sdk.model.ClientStartRequest
import com.jallelor.sdk.protection.ProtectedItem
import org.json.JSONObject

/**
 * What the client sends; Protocol writes each as one message, with an id the server acknowledges.
 */
internal sealed class ClientPacket {
    class Text(val msg: String?) : ClientPacket()

    class ClientStart(val request: ClientStartRequest, val encoded: JSONObject) : ClientPacket()

    /** One encoded frame: [data] is its base64 bytes, [token] the face region, if any. */
    class Frame(
        val sessionToken: String,
        val frameQuality: Int,
        val cameraFrame: CameraFrame,
        val rotation: Int,
        val encoderType: EncoderType,
        val chunkId: Int,
        val isFinalChunk: Boolean,
        val protectedItems: List<ProtectedItem>?,
        val frameType: FrameType,
        val token: RectF?,
        val timestamp: Long?,
        val encryptedHmac: String?,
        val data: String,
    ) : ClientPacket()

    class Telemetry(val telemetry: Metadata.Telemetry) : ClientPacket()

    class Lux(val luxData: LuxData) : ClientPacket()

    /** Acknowledges the server packet [id]. */
    class Ack(val version: Int, val id: Long) : ClientPacket()
}
