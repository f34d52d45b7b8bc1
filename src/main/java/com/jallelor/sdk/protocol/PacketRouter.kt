package com.jallelor.sdk.protocol

import com.jallelor.sdk.packet.ServerPacket
import kotlin.reflect.KClass

/**
 * Hands each server packet to the handler of its type; a type without one is dropped.
 */
internal class PacketRouter(private val routes: Map<KClass<out ServerPacket>, (ServerPacket) -> Unit>) {
    fun route(packet: ServerPacket) {
        routes[packet::class]?.invoke(packet)
    }
}
