/*
 * Collects static helpers that share one companion object: length-prefixed field writers for
 * Android parcels, a line-based text format for cached response metadata, serial-descriptor
 * factories with name checks, rounding helpers, and push event reporting. Reporting flows from
 * reportEvent or reportEventWithDelay, which build a short-keyed property map and hand it to a
 * resolved tracker service, either at once or after a delay, and fall back to logEvent when no
 * service can be started. logEvent lazily creates the shared tracker client in TrackerRegistry,
 * numbers each event per package through shared preferences, and queues a TrackerEventTask on
 * DialogScreen's executor. The step-tracking helpers keep a single restart alarm and the restart
 * receiver's enabled state in step. Failures are carried as ErrorMarker values from createFailure
 * and checked before anything is logged.
 */
package app.common

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.os.SystemClock
import android.text.TextUtils
import client.TrackerClient
import com.meizu.cloud.pushinternal.DebugLogger
import com.meizu.cloud.pushsdk.NotificationService
import com.meizu.cloud.pushsdk.notification.MPushMessage
import com.zq.zqbao.feature.walker.WalkerStepSources
import com.zq.zqbao.feature.walker.WalkerStepTrackingRestartReceiver
import config.AdConfig
import connectivity.ConnectivityReceiver
import delayed.DelayedTrackerTask
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor
import descriptors.SerialDescriptorBuilder
import descriptors.StructureDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import descriptors.WrappedSerialDescriptor
import event.TrackingEvent
import executor.DialogScreen
import format.MessageParts
import gesture.DragEvent
import java.io.Reader
import java.io.StringWriter
import java.util.LinkedHashMap
import java.util.LinkedList
import java.util.Locale
import java.util.UUID
import java.util.regex.Matcher
import logging.ErrorLogger
import MathAndListUtils.ArrayUtilsKt
import MathAndListUtils.MapUtils
import network.CacheMetadata
import network.HeaderMap
import okio.BufferedSink
import okio.BufferedSource
import org.json.JSONObject
import outcome.ErrorMarker
import outcome.ResultUtils
import prefs.PreferenceWriter
import primitives.PrimitiveDescriptor
import primitives.SerializerCache
import push.PlatformExtra
import kotlinx.serialization.KSerializer
import task.TrackerEventTask
import text.RegexMatch
import app.util.StringUtils
import text.TextIndent
import tracker.TrackerRegistry
import ad.callback.UiHelper
import ad.callback.checkFivePartMessage
import ad.callback.checkThreePartMessage
import ad.callback.newBuilderThreeStrings

abstract class CommonHelper {

    companion object {
        /**
         * Read only by logThreadName; when false that method does nothing.
         */
        @JvmField
        var debugLogging = false
        /**
         * Cache for getDeviceId, shared by every caller in the process; an empty value counts as
         * not yet resolved.
         */
        @JvmField
        var deviceId: String? = null
        /**
         * Cache for getFdId, filled and retried under the same rules as deviceId.
         */
        @JvmField
        var fdId: String? = null

        /**
         * Treats an ErrorMarker as a failed outcome and rethrows the exception it wraps; any other
         * value, including null, is a success and passes silently.
         */
        @JvmStatic
        fun throwOnFailure(value: Any?) {
            if (value is ErrorMarker) {
                throw value.exception
            }
        }

        /**
         * Like the other nullable writers below, a null value writes nothing at all, so the field
         * is simply absent from the parcel rather than encoded as null.
         */
        @JvmStatic
        fun writeBundle(parcel: Parcel, id: Int, bundle: Bundle?) {
            if (bundle == null) {
                return
            }
            val start = beginField(parcel, id)
            parcel.writeBundle(bundle)
            finishField(parcel, start)
        }

        @JvmStatic
        fun writeBinder(parcel: Parcel, id: Int, binder: IBinder?) {
            if (binder == null) {
                return
            }
            val start = beginField(parcel, id)
            parcel.writeStrongBinder(binder)
            finishField(parcel, start)
        }

        /**
         * The array goes through Parcel.writeIntArray, so the bytes between the field header and
         * the end carry that method's own length prefix as well.
         */
        @JvmStatic
        fun writeIntArray(parcel: Parcel, id: Int, values: IntArray?) {
            if (values == null) {
                return
            }
            val start = beginField(parcel, id)
            parcel.writeIntArray(values)
            finishField(parcel, start)
        }

        /**
         * The parcelable writes itself straight into this parcel, and the field length covers all
         * of its bytes.
         */
        @JvmStatic
        fun writeParcelable(parcel: Parcel, id: Int, parcelable: Parcelable?, flags: Int) {
            if (parcelable == null) {
                return
            }
            val start = beginField(parcel, id)
            parcelable.writeToParcel(parcel, flags)
            finishField(parcel, start)
        }

        @JvmStatic
        fun writeString(parcel: Parcel, id: Int, value: String?) {
            if (value == null) {
                return
            }
            val start = beginField(parcel, id)
            parcel.writeString(value)
            finishField(parcel, start)
        }

        /**
         * Writes one value per line, each ended by byte 10 (a newline), in the exact order
         * readCacheMetadata reads it back: code, request time, response time, header line count,
         * then one "name:value" line per value.
         */
        @JvmStatic
        fun writeCacheMetadata(metadata: CacheMetadata, sink: BufferedSink) {
            sink.writeDecimalLong(metadata.code.toLong()).writeByte(10)
            sink.writeDecimalLong(metadata.requestTime).writeByte(10)
            sink.writeDecimalLong(metadata.responseTime).writeByte(10)
            val entries = metadata.headers.data.entries
            // The count is of values, not of names: headers {a=[1,2], b=[3]} give 3 and then
            // produce the lines a:1, a:2, b:3.
            var count = 0
            for (entry in entries) {
                count += entry.value.size
            }
            sink.writeDecimalLong(count.toLong()).writeByte(10)
            for (entry in entries) {
                for (value in entry.value) {
                    // No space is added after the colon, and readCacheMetadata keeps everything
                    // after the colon untrimmed, so values survive a round trip unchanged.
                    sink.writeUtf8(entry.key).writeUtf8(":").writeUtf8(value).writeByte(10)
                }
            }
        }

        /**
         * Layout after the field header: the element count, then one slot per element; a null
         * element is a single int 0, and any other element is a byte count followed by its bytes.
         */
        @JvmStatic
        fun writeParcelableArray(parcel: Parcel, id: Int, values: Array<out Parcelable?>?, flags: Int) {
            if (values == null) {
                return
            }
            val start = beginField(parcel, id)
            val length = values.size
            parcel.writeInt(length)
            for (index in 0 until length) {
                val parcelable = values[index]
                // Writing 0 here keeps the slot count equal to the array length, so a reader can
                // step through every index.
                if (parcelable == null) {
                    parcel.writeInt(0)
                } else {
                    writeSizedParcelable(parcel, parcelable, flags)
                }
            }
            finishField(parcel, start)
        }

        /**
         * Same layout as writeParcelableArray but always with flags 0; each element must be a
         * Parcelable or null, or the cast below throws ClassCastException.
         */
        @JvmStatic
        fun writeParcelableList(parcel: Parcel, list: List<*>?, id: Int) {
            if (list == null) {
                return
            }
            val start = beginField(parcel, id)
            val size = list.size
            parcel.writeInt(size)
            for (index in 0 until size) {
                val parcelable = list[index] as Parcelable?
                if (parcelable == null) {
                    parcel.writeInt(0)
                } else {
                    writeSizedParcelable(parcel, parcelable, 0)
                }
            }
            finishField(parcel, start)
        }

        // Writes a presence flag, then the parcelable, and patches its byte size in front of it.
        private fun writeSizedParcelable(parcel: Parcel, parcelable: Parcelable, flags: Int) {
            val sizePosition = parcel.dataPosition()
            parcel.writeInt(1)
            val dataStart = parcel.dataPosition()
            parcelable.writeToParcel(parcel, flags)
            val dataEnd = parcel.dataPosition()
            // Going back to sizePosition overwrites the int written as 1, so that slot ends up
            // holding the byte count: an element that wrote 12 bytes leaves 12 there.
            parcel.setDataPosition(sizePosition)
            parcel.writeInt(dataEnd - dataStart)
            parcel.setDataPosition(dataEnd)
        }

        // Writes the field header with a placeholder length and returns where the data starts.
        @JvmStatic
        fun beginField(parcel: Parcel, id: Int): Int {
            // The header int keeps the id in its low 16 bits and sets all of its upper 16 bits;
            // the int after it is the length slot that finishField later fills.
            parcel.writeInt(id or 0xFFFF0000.toInt())
            parcel.writeInt(0)
            // Callers must keep this position and pass it to finishField once the field's data has
            // been written.
            return parcel.dataPosition()
        }

        // Fills in the length placeholder written by beginField.
        @JvmStatic
        fun finishField(parcel: Parcel, start: Int) {
            val end = parcel.dataPosition()
            // start - 4 is the length slot written by beginField: header at 100, length slot at
            // 104, data from 108 to 120 gives a stored length of 12, and the position then returns
            // to 120 so writing can go on.
            parcel.setDataPosition(start - 4)
            parcel.writeInt(end - start)
            parcel.setDataPosition(end)
        }

        /**
         * Packs a value into the upper 16 bits of one int next to the header: header 3 with value
         * 4 gives 0x00040003, and no separate length int is written.
         */
        @JvmStatic
        fun writeIntPairHeader(parcel: Parcel, header: Int, fieldValue: Int) {
            parcel.writeInt(header or (fieldValue shl 16))
        }

        /**
         * Rejects blank names, and also any name equal to the descriptor name of a serializer
         * already in SerializerCache, because the name must identify exactly one serializer.
         */
        @JvmStatic
        fun primitiveSerialDescriptor(serialName: String, kind: PrimitiveKind): PrimitiveDescriptor {
            if (StringUtils.isBlank(serialName)) {
                throw IllegalArgumentException("Blank serial names are prohibited")
            }
            // The check is an exact, case-sensitive string comparison run against every cached
            // serializer on each call.
            for (value in SerializerCache.serializers.values) {
                val serializer = value as KSerializer<*>
                if (serialName == serializer.descriptor.serialName) {
                    throw IllegalArgumentException(
                            TextIndent.trimIndent(
                                    UiHelper.newBuilderThreeStrings(
                                            "\n                The name of serial descriptor should uniquely identify associated serializer.\n                For serial name ",
                                            serialName,
                                            " there already exists "
                                    )
                                            .append(serializer::class.simpleName)
                                            .append(".\n                Please refer to SerialDescriptor documentation for additional information.\n            ")
                                            .toString()
                            )
                    )
                }
            }
            return PrimitiveDescriptor(serialName, kind)
        }

        /**
         * The checks run in order: a blank name fails first, then a primitive original, then a
         * name equal to the original's; only when all three pass is the wrapper built.
         */
        @JvmStatic
        fun wrappedSerialDescriptor(serialName: String, original: SerialDescriptor): WrappedSerialDescriptor {
            if (StringUtils.isBlank(serialName)) {
                throw IllegalArgumentException("Blank serial names are prohibited")
            } else if (original.kind is PrimitiveKind) {
                throw IllegalArgumentException("For primitive descriptors please use 'PrimitiveSerialDescriptor' instead")
            } else if (serialName == original.serialName) {
                val message = UiHelper.newBuilderThreeStrings(
                    "The name of the wrapped descriptor (", serialName,
                    ") cannot be the same as the name of the original descriptor ("
                )
                message.append(original.serialName)
                message.append(')')
                throw IllegalArgumentException(message.toString())
            } else {
                return WrappedSerialDescriptor(serialName, original)
            }
        }

        /**
         * Resolves the id once by calling AppDeviceUtils.getId through reflection and caches it in
         * deviceId.
         */
        @JvmStatic
        fun getDeviceId(context: Context): String {
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId!!
            } else {
                try {
                    val clazz = Class.forName("com.meizu.cloud.utils.AppDeviceUtils")
                    val m = clazz.getDeclaredMethod("getId", Context::class.java)
                    deviceId = m.invoke(null, context) as String?
                } catch (e: Exception) {
                    ErrorLogger.logError(e, StringBuilder().append("getDeviceId error "), "DeviceUtils")
                    // A failed lookup stores an empty string, and because the check above treats
                    // empty as unset, the next call tries reflection again instead of keeping the
                    // failure.
                    deviceId = ""
                }

                // The reflected method may return null; normalizing to "" keeps the non-null
                // return below from throwing.
                if (deviceId == null) {
                    deviceId = ""
                }

                return deviceId!!
            }
        }

        /**
         * Prefers the plain task id extra; only when it is null or empty does it read the
         * serialized MPushMessage and use its taskId.
         */
        @JvmStatic
        fun getPushTaskId(intent: Intent): String? {
            val taskId = intent.getStringExtra("extra_app_push_task_Id")
            if (TextUtils.isEmpty(taskId)) {
                try {
                    val pushMessage = intent.getSerializableExtra("pushMessage") as MPushMessage?
                    if (pushMessage != null) {
                        // If that extra is missing, the method falls through and returns the
                        // original empty or null extra.
                        return pushMessage.taskId
                    }
                } catch (e: Exception) {
                    ErrorLogger.logError(e, StringBuilder("parse MessageV2 error "), "UxIPUtils")
                    // A failed deserialization returns this fixed text, which is non-empty, so
                    // callers that test for emptiness treat it as a real task id.
                    return "no push platform task"
                }
            }
            return taskId
        }

        /**
         * Parses a JSON string into a PlatformExtra. Each of the four keys that is missing or
         * empty becomes "", so {"task_id":"t1"} gives taskId "t1" and "" for seqId, pushTimestamp
         * and deviceId.
         */
        @JvmStatic
        fun parsePlatformExtra(platformExtra: String?): PlatformExtra {
            var errMsg = "the platformExtra parse error"
            // Filled in and returned only when parsing succeeds; an empty input or malformed JSON
            // gets a fresh PlatformExtra(0) whose fields this method never sets.
            val uxExtra = PlatformExtra(0)
            if (!TextUtils.isEmpty(platformExtra)) {
                try {
                    val jsonObject = JSONObject(platformExtra)
                    val taskId: String? =
                            if (jsonObject.has("task_id")) jsonObject.getString("task_id") else null
                    val seqId: String? =
                            if (jsonObject.has("seq_id")) jsonObject.getString("seq_id") else null
                    val timestamp: String? = if (jsonObject.has("push_timestamp")) jsonObject.getString("push_timestamp") else null
                    val deviceId: String? =
                            if (jsonObject.has("device_id")) jsonObject.getString("device_id")
                            else null
                    uxExtra.taskId = if (TextUtils.isEmpty(taskId)) "" else taskId
                    uxExtra.seqId = if (TextUtils.isEmpty(seqId)) "" else seqId
                    uxExtra.pushTimestamp = if (TextUtils.isEmpty(timestamp)) "" else timestamp
                    uxExtra.deviceId = if (TextUtils.isEmpty(deviceId)) "" else deviceId
                    return uxExtra
                } catch (e: Exception) {
                    DebugLogger.e("UxIPUtils", errMsg)
                }
            } else {
                errMsg = "the platformExtra is empty"
                DebugLogger.e("UxIPUtils", errMsg)
            }
            return PlatformExtra(0)
        }

        @JvmStatic
        fun logThreadName() {
            if (debugLogging) {
                Thread.currentThread().name
            }
        }

        /**
         * Builds a long-keyed property map with the timestamp in whole seconds. logEvent returns
         * right after its debug line for this event name, so the only effect of this call is that
         * log entry.
         */
        @JvmStatic
        fun reportNotificationMessage(
                context: Context,
                type: Int,
                packageName: String?,
                deviceId: String?,
                messageId: String?,
                extra: String?
        ) {
            val properties = HashMap<String, String?>(8)
            properties["taskId"] = messageId
            properties["deviceId"] = deviceId
            properties["timestamp"] = (System.currentTimeMillis() / 1000).toString()
            properties["package_name"] = packageName
            properties["pushsdk_version"] = "4.2.7"
            properties["push_info"] = extra
            properties["push_info_type"] = type.toString()
            logEvent(context, false, "notification_service_message", properties)
        }

        /**
         * Same as reportEventWithDelay with a delay of 0, which means the tracker service is
         * started at once.
         */
        @JvmStatic
        fun reportEvent(
                context: Context,
                logOperation: Boolean,
                packageName: String?,
                deviceId: String?,
                taskId: String?,
                extra: String?,
                eventId: String?,
                timestamp: String?
        ) {
            reportEventWithDelay(
                    context,
                    logOperation,
                    packageName,
                    deviceId,
                    taskId,
                    extra,
                    eventId,
                    timestamp,
                    0L
            )
        }

        /**
         * Builds the short-keyed properties that logEvent reads back ("ti", "di", "ts", "pn" and
         * so on), then tries to hand them to an external tracker service.
         */
        @JvmStatic
        fun reportEventWithDelay(
                context: Context,
                logOperation: Boolean,
                packageName: String?,
                deviceId: String?,
                taskId: String?,
                extra: String?,
                eventId: String?,
                timestamp: String?,
                delay: Long
        ) {
            val properties = HashMap<String, String?>(8)
            properties["en"] = eventId
            properties["ti"] = taskId
            properties["di"] = deviceId
            properties["fdId"] = getFdId(context)
            // A caller timestamp is kept as given; only a null or empty one is replaced by the
            // current time in seconds.
            var ts = timestamp
            if (TextUtils.isEmpty(timestamp)) {
                ts = (System.currentTimeMillis() / 1000).toString()
            }
            properties["ts"] = ts
            properties["pn"] = packageName
            properties["pv"] = "4.2.7"
            // Unlike "ts", "nm" always holds the time of this call in seconds.
            properties["nm"] = (System.currentTimeMillis() / 1000).toString()
            if (!TextUtils.isEmpty(extra)) {
                // The "si" key is added only for non-empty extra, so logEvent sees it as missing
                // and turns it into "".
                properties["si"] = extra
            }
            val intent =
                    Intent("com.meizu.cloud.pushservice.action.PUSH_TRACKER_SERVICE")
            // Finds every service that answers the tracker action; a match in the preferred
            // package wins, otherwise the first resolved service is used.
            val resolveInfoList = context.packageManager.queryIntentServices(intent, 0)
            var pkg: String? = null
            var action: String? = null
            resolveInfoList
                    ?.firstOrNull { it.serviceInfo.packageName == "com.meizu.cloud" }
                    ?.let {
                        pkg = it.serviceInfo.packageName
                        action = it.serviceInfo.name
                    }
            if (TextUtils.isEmpty(action) && resolveInfoList != null && resolveInfoList.size > 0) {
                pkg = resolveInfoList[0].serviceInfo.packageName
                action = resolveInfoList[0].serviceInfo.name
            }
            DebugLogger.i("UxIPUtils", "current process packageName $pkg")

            val trackerIntent: Intent? =
                    if (!TextUtils.isEmpty(action)) {
                        try {
                            // The whole property map travels as one JSON string in the
                            // extra_push_tracker extra; null values in the map are left out by
                            // JSONObject.
                            val jsonParams = JSONObject(properties as Map<*, *>?).toString()
                            Intent().apply {
                                setPackage(pkg)
                                setAction("com.meizu.cloud.pushservice.action.PUSH_TRACKER_SERVICE")
                                putExtra("extra_push_tracker", jsonParams)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ErrorLogger.logError(e, StringBuilder("getRemotePushTrackerIntent error "), "UxIPUtils")
                            null
                        }
                    } else {
                        null
                    }
            if (trackerIntent == null) {
                DebugLogger.e("UxIPUtils", "startRemotePushTracker error intent is null")
            } else if (delay != 0L) {
                Handler(context.mainLooper)
                        .postDelayed(
                                DelayedTrackerTask(
                                        context,
                                        trackerIntent,
                                        delay,
                                        logOperation,
                                        properties
                                ),
                                delay
                        )
                return
            } else {
                try {
                    context.startService(trackerIntent)
                    DebugLogger.i(
                            "UxIPUtils",
                            "immediately start tracker data in mz_tracker process ${trackerIntent.getStringExtra("extra_push_tracker")}"
                    )
                    // A started service ends the call here; only a thrown exception falls through
                    // to the local logEvent below.
                    return
                } catch (e: Exception) {
                    e.printStackTrace()
                    ErrorLogger.logError(e, StringBuilder("startRemotePushTracker error "), "UxIPUtils")
                }
            }
            // Reached when no service resolved, the intent could not be built, or startService
            // threw, so the event is recorded by the in-process tracker instead.
            logEvent(context, logOperation, eventId, properties)
        }

        /**
         * Expects the property keys built by reportEventWithDelay. "ts" must hold a decimal
         * number, because Long.valueOf throws NumberFormatException on null or other text.
         */
        @JvmStatic
        fun logEvent(
                context: Context,
                logOperation: Boolean,
                eventName: String?,
                properties: HashMap<String, String?>
        ) {
            DebugLogger.e("UxIPUtils", "onLogEvent eventName [$eventName] properties = $properties")
            // This event name is only logged above and never tracked.
            if ("notification_service_message" == eventName) {
                return
            }
            // A missing "nm" falls back to the current time in seconds.
            val nm = properties["nm"] ?: (System.currentTimeMillis() / 1000).toString()
            ensureTrackerInitialized(context)
            val client: TrackerClient? = TrackerRegistry.client
            val event =
                    TrackingEvent().apply {
                        customParams = LinkedList()
                        ts = System.currentTimeMillis()
                        eventId = UUID.randomUUID().toString()
                        this.eventName = eventName
                        parser = 1
                        // Replaces the millisecond time set two lines up with the seconds value
                        // from "ts".
                        this.ts = java.lang.Long.valueOf(properties["ts"])
                        this.nm = nm
                        di = properties["di"]
                        fdId = properties["fdId"]
                        pn = properties["pn"]
                        pv = properties["pv"]
                        etaskId = properties["ti"]
                        si = if (TextUtils.isEmpty(properties["si"])) "" else properties["si"]
                    }
            val packageName = properties["pn"]
            val key = packageName + ".message_seq"
            // The sequence is per package and survives restarts: with 4 stored for
            // "pkg.message_seq" this event gets 5 and 5 is written back. A null package name gives
            // the key "null.message_seq".
            val messageSeq =
                    context
                            .getSharedPreferences("mz_push_preference", Context.MODE_PRIVATE)
                            .getInt(key, 0) + 1
            PreferenceWriter.putInt(context, "mz_push_preference", "$packageName.message_seq", messageSeq)
            DebugLogger.e("mz_push_preference", "current messageSeq $messageSeq")
            event.messageSeq = messageSeq.toString()

            // Copy into the event that is sent, requiring a non-empty event id.
            val built = TrackingEvent()
            val customParams = event.customParams!!
            val eventId: String = event.eventId!!
            // Guards the copy below; with the random UUID set above, this id is never empty on
            // this path.
            if (eventId.isEmpty()) {
                throw IllegalArgumentException("eventId cannot be empty")
            }
            built.customParams = customParams
            built.ts = event.ts
            built.eventId = eventId
            built.etaskId = event.etaskId
            built.di = event.di
            built.fdId = event.fdId
            built.eventName = event.eventName
            built.pv = event.pv
            built.pn = event.pn
            built.si = event.si
            built.messageSeq = event.messageSeq
            built.nm = event.nm
            built.parser = event.parser
            // ensureTrackerInitialized has run above, so client is set here; the task then runs on
            // the shared executor, not on the caller's thread.
            val task = TrackerEventTask(0, client!!, logOperation, built)
            DialogScreen.executor().execute(task)
        }

        /**
         * Creates the tracker client once, using double-checked locking on TrackerRegistry so
         * concurrent first calls do not build two clients.
         */
        private fun ensureTrackerInitialized(context: Context) {
            if (TrackerRegistry.client != null) return // 已初始化

            synchronized(TrackerRegistry::class.java) {
                if (TrackerRegistry.client == null) {
                    val client = TrackerRegistry.createClient(TrackerRegistry.createStorage(context), context)
                    TrackerRegistry.client = client
                    // The connectivity receiver is registered once, with the context of whichever
                    // call first sets the client, and stays registered for as long as that context
                    // lives.
                    if (TrackerRegistry.connectivityReceiver == null) {
                        TrackerRegistry.connectivityReceiver = ConnectivityReceiver(client, 2)
                        context.registerReceiver(
                                TrackerRegistry.connectivityReceiver,
                                IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
                        )
                    }
                }
            }
        }

        /**
         * Reports an arrival only when getPushTaskId finds a task id; it is called a second time
         * below to supply that id to the report.
         */
        @JvmStatic
        fun reportNotificationArrival(
                service: NotificationService,
                intent: Intent,
                pushInfo: String?,
                pushInfoType: Int
        ) {
            if (!TextUtils.isEmpty(getPushTaskId(intent))) {
                reportNotificationMessage(
                        service,
                        pushInfoType,
                    service.packageName,
                    intent.getStringExtra("statistics_imei_key"),
                    getPushTaskId(intent),
                    pushInfo
                )
            }
        }

        @JvmStatic
        fun findMatch(matcher: Matcher, from: Int, input: CharSequence): RegexMatch? {
            // Matcher.find(from) resets the matcher and searches from that index; no match gives
            // null, and an index outside the input throws IndexOutOfBoundsException.
            return if (!matcher.find(from)) null else RegexMatch(matcher, input)
        }

        /**
         * Works like getDeviceId but calls AppDeviceUtils.getFdId and caches the result in fdId;
         * an empty result is tried again on the next call.
         */
        @JvmStatic
        fun getFdId(context: Context): String {
            if (!TextUtils.isEmpty(fdId)) {
                return fdId!!
            } else {
                try {
                    val utilsClass = Class.forName("com.meizu.cloud.utils.AppDeviceUtils")
                    val method =
                            utilsClass.getDeclaredMethod("getFdId", Context::class.java)
                    fdId = method.invoke(null, context) as String?
                } catch (e: Exception) {
                    ErrorLogger.logError(e, StringBuilder().append("getFdId error "), "DeviceUtils")
                    fdId = ""
                }

                if (fdId == null) {
                    fdId = ""
                }

                return fdId!!
            }
        }

        /**
         * Creates a builder, lets builderAction add elements to it, and sizes the descriptor by
         * the number of element names the builder holds afterwards; a blank name fails before the
         * action runs.
         */
        @JvmStatic
        fun buildClassSerialDescriptor(
                serialName: String,
                typeParameters: Array<SerialDescriptor>,
                builderAction: (SerialDescriptorBuilder) -> Unit
        ): StructureDescriptor {
            if (StringUtils.isBlank(serialName)) {
                throw IllegalArgumentException("Blank serial names are prohibited")
            } else {
                val builder = SerialDescriptorBuilder(serialName)
                builderAction.invoke(builder)
                return StructureDescriptor(serialName, StructureKind.CLASS, builder.elementNames.size, ArrayUtilsKt.toList(typeParameters), builder)
            }
        }

        /**
         * The same without a builder action, so the element count is whatever a fresh builder
         * holds.
         */
        @JvmStatic
        fun buildClassSerialDescriptor(serialName: String, typeParameters: Array<SerialDescriptor>): StructureDescriptor {
            if (StringUtils.isBlank(serialName)) {
                throw IllegalArgumentException("Blank serial names are prohibited")
            } else {
                val builder = SerialDescriptorBuilder(serialName)
                return StructureDescriptor(serialName, StructureKind.CLASS, builder.elementNames.size, ArrayUtilsKt.toList(typeParameters), builder)
            }
        }

        /**
         * General form for every kind except StructureKind.CLASS, which must go through
         * buildClassSerialDescriptor; the kind checks come before the builder action is run.
         */
        @JvmStatic
        fun buildSerialDescriptor(
                serialName: String,
                intent: SerialKind,
                typeParameters: Array<SerialDescriptor>,
                builderAction: (SerialDescriptorBuilder) -> Unit
        ): StructureDescriptor {
            if (StringUtils.isBlank(serialName)) {
                throw IllegalArgumentException("Blank serial names are prohibited")
            } else if (intent == StructureKind.CLASS) {
                throw IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
            } else {
                val builder = SerialDescriptorBuilder(serialName)
                builderAction.invoke(builder)
                return StructureDescriptor(serialName, intent, builder.elementNames.size, ArrayUtilsKt.toList(typeParameters), builder)
            }
        }

        /**
         * Paired with throwOnFailure: the returned ErrorMarker stands for a failed outcome, and
         * any other value counts as success.
         */
        @JvmStatic
        fun createFailure(exception: Throwable): ErrorMarker {
            return ErrorMarker(exception)
        }

        /**
         * Reads the format written by writeCacheMetadata. readUtf8LineStrict throws when a line
         * has no terminator, and toInt or toLong throw on malformed numbers, so a truncated entry
         * fails rather than yielding partial data.
         */
        @JvmStatic
        fun readCacheMetadata(source: BufferedSource): CacheMetadata {
            val code = source.readUtf8LineStrict().toInt()
            val requestTime = source.readUtf8LineStrict().toLong()
            val responseTime = source.readUtf8LineStrict().toLong()
            val headers = LinkedHashMap<String, MutableList<String>>()
            val headerCount = source.readUtf8LineStrict().toInt()
            for (index in 0 until headerCount) {
                val line = source.readUtf8LineStrict()
                // Only the first colon splits a line, so "x:a:b" gives name x and value "a:b"; a
                // line with no colon fails the whole read.
                val colon = line.indexOf(':')
                if (colon == -1) {
                    throw IllegalArgumentException("Unexpected header: $line")
                }
                // The name is trimmed and lowercased with Locale.ROOT while the value is kept
                // exactly, so "Content-Type: x" and "content-type:y" go to one key with values "
                // x" and "y".
                val name = StringUtils.trim(line.substring(0, colon)).toString()
                val value = line.substring(colon + 1)
                val key = name.lowercase(Locale.ROOT)
                // Repeated names add to one list in line order, and LinkedHashMap keeps names in
                // order of first appearance.
                headers.getOrPut(key) { ArrayList() }.add(value)
            }
            return CacheMetadata(code, requestTime, responseTime, HeaderMap(MapUtils.toReadOnlyMap(headers)), null, null)
        }

        /**
         * Reads the reader to its end in 8192-char chunks and leaves it open; closing it is up to
         * the caller.
         */
        @JvmStatic
        fun readText(reader: Reader): String {
            val writer = StringWriter()
            val buffer = CharArray(8192)
            // read returns -1 only at end of stream, which ends the loop; each positive count is
            // copied as it arrives.
            var read = reader.read(buffer)
            while (read >= 0) {
                writer.write(buffer, 0, read)
                read = reader.read(buffer)
            }
            return writer.toString()
        }

        /**
         * NaN throws; values beyond the Int range clamp, so 3e9 gives Int.MAX_VALUE and -3e9 gives
         * Int.MIN_VALUE. Others use Math.round, which rounds halves upward: 2.5 gives 3 and -2.5
         * gives -2.
         */
        @JvmStatic
        fun roundToInt(value: Double): Int {
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            // This bound also catches positive infinity before Math.round's Long result is
            // narrowed to Int.
            if (value > 2.147483647E9) {
                return Int.MAX_VALUE
            }
            if (value < -2.147483648E9) {
                return Int.MIN_VALUE
            }
            return Math.round(value).toInt()
        }

        /**
         * Math.round(Float) already returns an Int and saturates at its bounds, so only NaN needs
         * handling here.
         */
        @JvmStatic
        fun roundToInt(value: Float): Int {
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            return Math.round(value)
        }

        /**
         * Math.round(Double) saturates at the Long bounds, so infinities give Long.MAX_VALUE or
         * Long.MIN_VALUE.
         */
        @JvmStatic
        fun roundToLong(value: Double): Long {
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            return Math.round(value)
        }

        /**
         * Arms a single restart alarm for step tracking that fires delayMs after now, counted in
         * elapsed time including deep sleep, and carries remainingAttempts to the receiver.
         */
        @JvmStatic
        fun scheduleRestart(delayMs: Long, remainingAttempts: Int, context: Context) {
            var fallbackOutcome: Any = Unit
            val applicationContext = context.applicationContext
            // With the walker feature off, the stored daily-start state is cleared and the
            // receiver is disabled, which also cancels any pending restart alarm.
            if (!AdConfig(applicationContext).isWalkerEnabled()) {
                context.getSharedPreferences("walker_daily_start", 0).edit()
                    .remove("start_date")
                    .remove("step_acquire_type")
                    .remove("start_baseline_ready")
                    .remove("start_baseline_steps")
                    .remove("relative_steps")
                    .remove("start_source")
                    .apply()
                setRestartReceiverEnabled(context, false)
                return
            }
            // Nothing is scheduled when no step source type resolves or the resolved type is not
            // supported, and the receiver's state is left as it was.
            val type = WalkerStepSources.resolveType(context) ?: return
            if (!WalkerStepSources.isSupported(type)) {
                return
            }
            // The receiver is enabled before the alarm is set, so the broadcast has an enabled
            // target when it fires.
            setRestartReceiverEnabled(context, true)
            val intent = Intent(context, WalkerStepTrackingRestartReceiver::class.java)
            intent.action = "com.zq.zqbao.walker.action.RESTART_STEP_TRACKING"
            intent.putExtra("remaining_attempts", remainingAttempts)
            // The request code, action and component must match the ones in
            // setRestartReceiverEnabled, or cancellation will not find this alarm;
            // FLAG_UPDATE_CURRENT swaps in the new remaining_attempts on an existing pending
            // intent.
            val broadcast = PendingIntent.getBroadcast(
                context,
                10088,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            val alarmManager = context.getSystemService(AlarmManager::class.java)
            // With delayMs 60000 the alarm fires about one minute after this call.
            val triggerAt = SystemClock.elapsedRealtime() + delayMs
            val outcome: Any = try {
                // Any Throwable here, including a null AlarmManager or a refusal of exact alarms,
                // becomes an ErrorMarker and sends the method to the inexact fallback below.
                alarmManager!!.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAt, broadcast)
                Unit
            } catch (e: Throwable) {
                createFailure(e)
            }
            val error = ResultUtils.exceptionOrNull(outcome)
            if (error != null) {
                UiHelper.checkFivePartMessage("schedule exact restart failed type=", type, ": ", error.message, "message")
                // Fall back to an inexact alarm when the exact one cannot be set.
                try {
                    // The fallback uses the same trigger time and pending intent, so one alarm
                    // stays armed whichever call succeeds.
                    alarmManager!!.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAt, broadcast)
                } catch (e: Throwable) {
                    fallbackOutcome = createFailure(e)
                }
                val fallbackError = ResultUtils.exceptionOrNull(fallbackOutcome)
                if (fallbackError != null) {
                    UiHelper.checkFivePartMessage("schedule fallback restart failed type=", type, ": ", fallbackError.message, "message")
                }
            }
            if (outcome !is ErrorMarker) {
                MessageParts.withLong(delayMs, "scheduled restart type=", type, " delayMs=")
                    .append(" remainingAttempts=")
                    .append(remainingAttempts)
                    .toString()
            }
        }

        /**
         * Disabling first cancels any pending restart alarm, then sets the receiver component's
         * state; enabling only sets the state.
         */
        @JvmStatic
        fun setRestartReceiverEnabled(context: Context, enabled: Boolean) {
            val applicationContext = context.applicationContext
            var outcome: Any = Unit
            if (!enabled) {
                val intent = Intent(applicationContext, WalkerStepTrackingRestartReceiver::class.java)
                intent.action = "com.zq.zqbao.walker.action.RESTART_STEP_TRACKING"
                // FLAG_NO_CREATE returns the existing pending intent or null, so no new one is
                // created just to cancel it; matching ignores extras, so any remaining_attempts
                // value is found.
                val broadcast = PendingIntent.getBroadcast(
                    applicationContext,
                    10088,
                    intent,
                    PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
                )
                if (broadcast != null) {
                    val cancelOutcome: Any = try {
                        // Both the alarm and the pending intent are cancelled, so a later
                        // FLAG_NO_CREATE lookup returns null.
                        applicationContext.getSystemService(AlarmManager::class.java)!!.cancel(broadcast)
                        broadcast.cancel()
                        Unit
                    } catch (e: Throwable) {
                        createFailure(e)
                    }
                    val error = ResultUtils.exceptionOrNull(cancelOutcome)
                    if (error != null) {
                        UiHelper.checkThreePartMessage("cancel scheduled restart failed: ", error.message, "message")
                    }
                }
            }
            val component = ComponentName(applicationContext, WalkerStepTrackingRestartReceiver::class.java)
            // These values are PackageManager's COMPONENT_ENABLED_STATE_ENABLED and
            // COMPONENT_ENABLED_STATE_DISABLED, and the flag 1 passed below is DONT_KILL_APP.
            val state = if (enabled) 1 else 2
            try {
                applicationContext.packageManager.setComponentEnabledSetting(component, state, 1)
            } catch (e: Throwable) {
                outcome = createFailure(e)
            }
            // The status messages are built but not logged.
            if (outcome !is ErrorMarker) {
                "restart receiver enabled=$enabled"
            }
            val error = ResultUtils.exceptionOrNull(outcome)
            if (error != null) {
                "set restart receiver enabled=$enabled failed: ${error.message}"
            }
        }
    }

    /**
     * The only member that is not static; subclasses receive the drag event together with the
     * horizontal and vertical change for each offset update.
     */
    abstract fun onOffsetChanged(dragEvent: DragEvent, deltaX: Float, deltaY: Float)
}
