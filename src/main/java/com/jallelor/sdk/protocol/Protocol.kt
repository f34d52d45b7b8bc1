/*
 * Turns each ClientPacket into the bytes of one JSON object, and received bytes back into a
 * ServerPacket. encode builds the fields for each type first and stamps the caller's id last.
 * decode reads id and type first, then that type's fields, and throws on anything it cannot read.
 */
package com.jallelor.sdk.protocol

import com.jallelor.sdk.packet.ClientPacket
import com.jallelor.sdk.packet.ServerPacket
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The wire format: one JSON object per binary message, with its `type` and the sender's `id`;
 * an `ack` packet names the id it answers in `ack`.
 */
internal object Protocol {

    /**
     * The protocol number the client reports; ClientStartBuilder sends it as "protocol" through
     * version().
     */
    private const val VERSION = 1

    fun version() = VERSION

    /**
     * The id is put last, so it overwrites any "id" already in the object, for example one inside
     * a ClientStart's encoded JSON.
     */
    fun encode(id: Long, packet: ClientPacket): ByteArray {
        // ClientStart parses a copy of encoded, so the puts below leave packet.encoded unchanged
        // and override its same-named keys. org.json's put with a null value removes the key. So a
        // null Text message, or a Frame's null token, timestamp or hmac, leaves that key out. A
        // token becomes [left, top, right, bottom].
        val json = when (packet) {
            is ClientPacket.Text -> JSONObject().put("type", "text").put("message", packet.msg)
            is ClientPacket.ClientStart -> JSONObject(packet.encoded.toString())
                .put("type", "clientStart")
                .put("manufacturer", packet.request.deviceProfile.manufacturer)
                .put("model", packet.request.deviceProfile.model)
                .put("sdkInt", packet.request.deviceProfile.sdkInt)
                .put("screenWidth", packet.request.screenWidth)
                .put("screenHeight", packet.request.screenHeight)
            is ClientPacket.Frame -> JSONObject()
                .put("type", "frame")
                .put("session", packet.sessionToken)
                .put("quality", packet.frameQuality)
                .put("width", packet.cameraFrame.width)
                .put("height", packet.cameraFrame.height)
                .put("rotation", packet.rotation)
                .put("encoder", packet.encoderType.name)
                .put("chunkId", packet.chunkId)
                .put("final", packet.isFinalChunk)
                .put("frameType", packet.frameType.name)
                .put("region", packet.token?.run { JSONArray(listOf(left, top, right, bottom)) })
                .put("timestamp", packet.timestamp)
                .put("hmac", packet.encryptedHmac)
                .put("data", packet.data)
            is ClientPacket.Telemetry -> JSONObject()
                .put("type", "telemetry")
                .put("cameraFps", packet.telemetry.cameraFps)
                .put("rendererFps", packet.telemetry.rendererFps)
                .put("framesEncoded", packet.telemetry.framesEncoded)
                .put("sessionClaim", packet.telemetry.sessionClaim)
            is ClientPacket.Lux -> JSONObject()
                .put("type", "lux")
                .put("front", packet.luxData.values.front)
                .put("side", packet.luxData.values.side)
                .put("top", packet.luxData.values.top)
                .put("timestamp", packet.luxData.timestamp)
                .put("event", packet.luxData.eventName)
                .put("sessionId", packet.luxData.sessionId)
            is ClientPacket.Ack -> JSONObject().put("type", "ack").put("version", packet.version).put("ack", packet.id)
        }
        // toByteArray encodes UTF-8, which matches String(bytes) in decode.
        return json.put("id", id).toString().toByteArray()
    }

    /**
     * Throws for malformed JSON, a missing "id" or "type", a missing field the type needs, or an
     * unknown type.
     */
    @Throws(JSONException::class)
    fun decode(bytes: ByteArray): ServerPacket {
        val json = JSONObject(String(bytes))
        // Read for every type, so a packet without an id fails even though only Completed keeps
        // it.
        val id = json.getLong("id")
        // Ack keeps the answered client id from "ack", not the server's own id. Error's message is
        // null when "message" is absent.
        return when (val type = json.getString("type")) {
            "ack" -> ServerPacket.Ack(json.getLong("ack"), json.optJSONObject("data"))
            "result" -> ServerPacket.Result(json.getDouble("progress"))
            "error" -> ServerPacket.Error(json.optString("message", null))
            "completed" -> ServerPacket.Completed(id, json.getString("sessionId"), json.getDouble("score"))
            else -> throw JSONException("Unknown packet type $type")
        }
    }
}
