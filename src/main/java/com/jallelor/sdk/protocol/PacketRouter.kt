package com.jallelor.sdk.protocol

import com.jallelor.sdk.packet.ServerPacket
import kotlin.reflect.KClass

class PacketRouter(private val routes: Map<KClass<out ServerPacket>, (ServerPacket) -> Unit>)
