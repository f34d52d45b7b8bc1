package com.jallelor.sdk.manager

import com.jallelor.sdk.frame.SessionOptions
import com.jallelor.sdk.packet.ClientPacket
import com.jallelor.sdk.packet.ServerPacket
import com.jallelor.sdk.protocol.PacketRouter
import com.jallelor.sdk.queue.FrameTimer
import com.jallelor.sdk.queue.MessageQueue
import com.jallelor.sdk.websocket.WebSocketClient
import org.json.JSONObject

class SessionManager(
    config: SessionOptions.Config,
    resultTimeout: Int,
    onTimeout: (String) -> Unit,
    messageQueue: MessageQueue,
    frameTimer: FrameTimer,
    packetRouter: PacketRouter,
) {
    fun reset(): Unit = TODO()
    fun encode(data: ByteArray, isLast: Boolean, token: String): String = TODO()
    fun getFrameQuality(): Int = TODO()
    fun getFrameCount(): Int = TODO()
    fun recordBytes(count: Int): Unit = TODO()
    fun acknowledge(): Unit = TODO()
    fun finishFrame(): Unit = TODO()
    fun setQuality(value: Int): Unit = TODO()
    fun decode(bytes: ByteArray, onError: (Exception) -> Unit): Unit = TODO()
    fun send(packet: ClientPacket, socket: WebSocketClient, onResponse: ((ServerPacket.Ack) -> Unit)?, onError: (Exception) -> Unit): Unit = TODO()
    fun getBaseProgress(): Double = TODO()
    fun getScale(): Double = TODO()
    fun onResultReceived(): Unit = TODO()
    fun setResult(data: JSONObject): Unit = TODO()
}
