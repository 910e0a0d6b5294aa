package com.zq.zqbao.data.remote.websocket

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName
import java.util.UUID

/**
 * The websocket envelope {type, data, msgId, time}. Incoming data is parsed into plain values
 * (maps, lists, strings, doubles, booleans), which is what the listeners cast it to.
 */
data class WsMessage(
    val type: String,
    val data: Any? = null,
    val msgId: String = UUID.randomUUID().toString(),
    @SerializedName("time")
    val timestamp: Long = System.currentTimeMillis(),
) {
    fun toJson(): String = gson.toJson(this)

    companion object {
        private val gson = Gson()

        /** Null for text that is not a JSON object with a type. */
        fun fromJson(text: String): WsMessage? = runCatching {
            val obj = JsonParser.parseString(text).asJsonObject
            val type = obj.get("type")?.takeIf { it.isJsonPrimitive }?.asString ?: return null
            WsMessage(
                type = type,
                data = obj.get("data")?.let { gson.fromJson(it, Any::class.java) },
                msgId = obj.get("msgId")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty(),
                timestamp = obj.get("time")?.takeIf { it.isJsonPrimitive }?.asString?.toDoubleOrNull()?.toLong() ?: 0L,
            )
        }.getOrNull()

        fun heartbeat(): WsMessage = WsMessage(type = "heartbeat")

        fun message(data: Any?): WsMessage = WsMessage(type = "message", data = data)
    }
}
