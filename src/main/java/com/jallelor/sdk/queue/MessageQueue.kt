package com.jallelor.sdk.queue

import android.content.Context
import com.jallelor.sdk.core.exception.NetworkException
import com.jallelor.sdk.packet.ServerPacket
import com.jallelor.sdk.websocket.SocketConnection

/**
 * Client packets awaiting the server's Ack: at most [capacity] are in flight, later ones wait in
 * order until an Ack frees a place. Callbacks run outside the lock.
 */
internal class MessageQueue(private val capacity: Int, private val context: Context) {

    private class Entry(
        val id: Long,
        val bytes: ByteArray,
        val onResponse: ((ServerPacket.Ack) -> Unit)?,
        val onError: (Throwable) -> Unit,
    )

    private val inFlight = HashMap<Long, Entry>()
    private val waiting = ArrayDeque<Entry>()
    private var socket: SocketConnection? = null

    fun add(
        id: Long,
        bytes: ByteArray,
        socket: SocketConnection,
        onResponse: ((ServerPacket.Ack) -> Unit)?,
        onError: (Throwable) -> Unit
    ) {
        val failed = synchronized(this) {
            this.socket = socket
            waiting.addLast(Entry(id, bytes, onResponse, onError))
            sendWaiting()
        }
        report(failed)
    }

    /** Frees the place of the packet [id] and returns its callback, if it was in flight. */
    fun acknowledge(id: Long): ((ServerPacket.Ack) -> Unit)? {
        val (entry, failed) = synchronized(this) { inFlight.remove(id) to sendWaiting() }
        report(failed)
        return entry?.onResponse
    }

    @Synchronized
    fun clear() {
        inFlight.clear()
        waiting.clear()
    }

    private fun sendWaiting(): List<Entry> {
        val failed = mutableListOf<Entry>()
        while (inFlight.size < capacity && waiting.isNotEmpty()) {
            val entry = waiting.removeFirst()
            if (socket?.send(entry.bytes) == true) inFlight[entry.id] = entry else failed += entry
        }
        return failed
    }

    private fun report(failed: List<Entry>) = failed.forEach {
        it.onError(NetworkException(context, "Packet ${it.id} not sent (socket closed)"))
    }
}
