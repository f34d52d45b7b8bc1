package com.jallelor.sdk.packet

import org.json.JSONObject

/**
 * What the server sends; [Ack.id] names the client packet it answers, [Completed.id] is the server's own.
 */
internal sealed class ServerPacket {
    class Ack(val id: Long, val data: JSONObject?) : ServerPacket()

    /** [data] is the server's progress: the share of the claim's scan frames it has received. */
    class Result(val data: Double) : ServerPacket()

    class Error(val message: String?) : ServerPacket()

    class Completed(val id: Long, val sessionId: String, val score: Double) : ServerPacket()
}
