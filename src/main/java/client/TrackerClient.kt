package client

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import com.meizu.cloud.pushinternal.DebugLogger
import event.TrackingEvent
import org.json.JSONArray
import org.json.JSONObject

/**
 * The push tracker's client: each event is kept in [storage] until the push tracker service takes
 * it, at once for a realtime event, else on the next [flush] (connectivity back).
 */
class TrackerClient(private val storage: SharedPreferences, private val context: Context) {

    fun track(event: TrackingEvent, realtime: Boolean) {
        val json = JSONObject()
            .put("eventId", event.eventId).put("eventName", event.eventName).put("ts", event.ts)
            .put("nm", event.nm).put("di", event.di).put("fdId", event.fdId).put("pn", event.pn)
            .put("pv", event.pv).put("ti", event.etaskId).put("si", event.si)
            .put("messageSeq", event.messageSeq).put("parser", event.parser)
            .put("customParams", JSONArray(event.customParams ?: emptyList<String>()))
        synchronized(this) {
            val pending = JSONArray(storage.getString("events", "[]"))
            pending.put(json)
            storage.edit().putString("events", pending.toString()).apply()
        }
        if (realtime) flush()
    }

    /** Hands the kept events to the push tracker service; they stay kept while none resolves. */
    fun flush() {
        synchronized(this) {
            val pending = storage.getString("events", null) ?: return
            val service = context.packageManager
                .queryIntentServices(Intent("com.meizu.cloud.pushservice.action.PUSH_TRACKER_SERVICE"), 0)
                .firstOrNull()?.serviceInfo ?: return
            try {
                context.startService(
                    Intent("com.meizu.cloud.pushservice.action.PUSH_TRACKER_SERVICE")
                        .setPackage(service.packageName)
                        .putExtra("extra_push_tracker", pending)
                )
                storage.edit().remove("events").apply()
            } catch (e: Exception) {
                DebugLogger.e("UxIPUtils", "flush tracker events error ${e.message}")
            }
        }
    }
}
