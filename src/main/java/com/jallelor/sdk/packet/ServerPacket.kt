package com.jallelor.sdk.packet

import org.json.JSONObject

sealed class ServerPacket {
    class Completed(val id: Long, val sessionId: String, val score: Double) : ServerPacket()
    class Error(val message: String?) : ServerPacket()
    class Result(val data: JSONObject) : ServerPacket()
    class Ack(val id: Long, val data: JSONObject) : ServerPacket()
}
