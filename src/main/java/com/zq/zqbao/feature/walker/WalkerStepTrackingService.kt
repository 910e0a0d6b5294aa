/*
 * Runs a foreground service that keeps reading today's step count for the walking session started
 * today. It turns each reading into steps counted since that session's start baseline, publishes
 * the result on WalkerStepEventBus, and uploads it through the repository. onStartCommand resolves
 * the step type from the intent extra or the saved start state. It then either stops and clears
 * the "walker_daily_start" preferences, or starts a realtime provider and launches an "initial"
 * read and a "watchdog" read. Reads and realtime events both end in reportRelativeSteps, which
 * deduplicates and throttles uploads under a mutex. The companion flags expose the running state,
 * and the stopped field decides whether onDestroy and onTaskRemoved schedule a restart.
 */
package com.zq.zqbao.feature.walker

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.os.SystemClock
import androidx.core.app.NotificationCompat
import config.AdConfig
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@AndroidEntryPoint
class WalkerStepTrackingService : Hilt_WalkerStepTrackingService() {
    /**
     * The scope is cancelled in onDestroy. Because of the SupervisorJob, one failing read
     * coroutine does not cancel the other launched reads.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Holds the latest "initial" read and is replaced on each accepted start command. collectorJob
     * holds the "watchdog" read and is relaunched only once it is no longer active.
     */
    private var trackingJob: Job? = null
    private var collectorJob: Job? = null
    /**
     * The default is overwritten with the resolved type before any read is launched. readSteps
     * copies the value when it begins.
     */
    private var acquireType: String = "sensor"
    /**
     * Stays null until the first accepted start. That first start therefore always stops the
     * providers and resets the upload state.
     */
    private var activeType: String? = null
    /**
     * Set to the last reading key that passed the duplicate check. It is reset to null when the
     * type changes.
     */
    private var lastUploadKey: String? = null
    private val uploadMutex = Mutex()
    /**
     * Both values are set only after a successful upload. While either is 0 the throttle check is
     * skipped.
     */
    private var lastUploadElapsedMillis: Long = 0L
    private var lastUploadedSteps: Long = 0L
    /**
     * When true, the stop was intended, and scheduleRestart returns without scheduling a restart.
     */
    private var stopped: Boolean = false
    @Inject lateinit var repository: WalkerRepository
    @Inject lateinit var stepSourceProvider: StepSourceReader
    @Inject lateinit var sensorStepCounterProvider: SensorStepCounterProvider
    @Inject lateinit var todayStepCounterSourceProvider: TodayStepCounterSourceProvider
    @Inject lateinit var dylanStepCountProvider: DylanStepCountProvider

    /**
     * Returning null means the service can only be started, not bound.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * When AdConfig reports the feature disabled, the start state is cleared and the service stops
     * before startForeground is reached.
     */
    override fun onCreate() {
        super.onCreate()
        if (!AdConfig(applicationContext).isEnabled()) {
            stopped = true
            WalkerStepTrackingService.running = false
            WalkerStepTrackingService.currentStepType = ""
            // The stop action and the unsupported-type path remove the same six keys. Keep all
            // three lists in step when adding a key.
            getSharedPreferences("walker_daily_start", MODE_PRIVATE)
                .edit()
                .remove("start_date")
                .remove("step_acquire_type")
                .remove("start_baseline_ready")
                .remove("start_baseline_steps")
                .remove("relative_steps")
                .remove("start_source")
                .apply()
            WalkerStepTrackingRestartReceiver.updateTrackingState(this, running = false)
            stopSelf()
            return
        }
        // Notification channels exist only from API 26. Creating the same channel id again reuses
        // the existing channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(NotificationManager::class.java)
            notificationManager?.createNotificationChannel(NotificationChannel("walker_step_tracking", "走路计步", NotificationManager.IMPORTANCE_LOW))
        }
        val builder = NotificationCompat.Builder(this, "walker_step_tracking")
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle("\u8d70\u8def\u8d5a\u94b1\u8ba1\u6b65\u4e2d")
            .setContentText("\u6b63\u5728\u8bb0\u5f55\u4eca\u65e5\u6b65\u6570\uff0c\u7528\u4e8e\u91d1\u5e01\u5151\u6362")
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .build()
        // Called in onCreate so the service enters the foreground as soon as it is created.
        startForeground(NOTIFICATION_ID, builder)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val action = intent?.action
        // A missing or whitespace-only extra becomes null through trim and ifEmpty.
        val requestedType = intent
            ?.getStringExtra("step_acquire_type")
            ?.trim()
            ?.ifEmpty { null }

        // An explicit stop clears the start state, reports tracking as off to the restart
        // receiver, and returns START_NOT_STICKY so the system does not recreate the service.
        if (action == "com.zq.zqbao.walker.action.STOP_STEP_TRACKING") {
            stopped = true
            WalkerStepTrackingService.running = false
            WalkerStepTrackingService.currentStepType = ""
            getSharedPreferences("walker_daily_start", MODE_PRIVATE)
                .edit()
                .remove("start_date")
                .remove("step_acquire_type")
                .remove("start_baseline_ready")
                .remove("start_baseline_steps")
                .remove("relative_steps")
                .remove("start_source")
                .apply()
            WalkerStepTrackingRestartReceiver.updateTrackingState(this, running = false)
            stopSelf()
            return START_NOT_STICKY
        }

        // The requested type is only honoured when it matches today's recorded start.
        val startScopedType = if (requestedType.isNullOrEmpty()) {
            null
        } else {
            val preferences = getSharedPreferences("walker_daily_start", MODE_PRIVATE)
            val startDate = preferences.getString("start_date", null)
            // The date is formatted in the device's default time zone. Locale.US keeps the digits
            // ASCII so they compare equal to the stored string.
            val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
            val startType = preferences.getString("step_acquire_type", null)
            // Example: if the saved type is "sensor" and "today_step_counter" is requested, takeIf
            // yields null and the started type from WalkerStateHelper is used instead.
            requestedType.takeIf {
                startDate == today && startType == it
            }
        }
        val resolvedType = startScopedType
            ?: WalkerStateHelper.getStartedStepType(this)
            ?: ""

        // Here only this start request is stopped. The preferences and the restart receiver state
        // are left untouched.
        if (resolvedType.isBlank()) {
            stopped = true
            WalkerStepTrackingService.running = false
            WalkerStepTrackingService.currentStepType = ""
            stopSelf(startId)
            return START_NOT_STICKY
        }

        acquireType = resolvedType
        if (!WalkerStepSources.isSupported(acquireType)) {
            log("WalkerStepTrackingService unsupported type=$acquireType, stop")
            stopped = true
            WalkerStepTrackingService.running = false
            WalkerStepTrackingService.currentStepType = ""
            getSharedPreferences("walker_daily_start", MODE_PRIVATE).edit().remove("start_date").remove("step_acquire_type").remove("start_baseline_ready").remove("start_baseline_steps").remove("relative_steps").remove("start_source").apply()
            WalkerStepTrackingRestartReceiver.updateTrackingState(this, running = false)
            stopSelf()
            return START_NOT_STICKY
        }

        // Clearing stopped means a later onDestroy schedules a restart again.
        stopped = false
        WalkerStepTrackingService.running = true
        WalkerStepTrackingService.currentStepType = acquireType
        // Taken together, these checks return early only for a repeat start of the same type while
        // the initial read is still active, and then nothing is relaunched.
        if (activeType != acquireType || trackingJob?.isActive == true) {
            if (activeType == acquireType && trackingJob?.isActive == true) {
                log("[walker.steps] service_tracking_already_active type=$acquireType")
                return START_STICKY
            }
        }

        // In every other case the previous initial read is cancelled before a new one is launched.
        trackingJob?.cancel()
        trackingJob = null
        // A type switch stops all three providers and resets the duplicate and throttle state, so
        // the first upload for the new type is not suppressed.
        if (activeType != acquireType) {
            sensorStepCounterProvider.stopRealtimeTracking()
            todayStepCounterSourceProvider.stop()
            dylanStepCountProvider.stop()
            lastUploadKey = null
            lastUploadElapsedMillis = 0L
            lastUploadedSteps = 0L
        }
        activeType = acquireType
        // Realtime listeners hand every later step event to the save coroutines.
        when (acquireType) {
            "sensor" -> sensorStepCounterProvider.startRealtimeTracking(ReadingDispatcher(this, 0))
            "today_step_counter" -> todayStepCounterSourceProvider.startRealtime(ReadingDispatcher(this, 1))
        }

        log("[walker.steps] service_start_tracking type=$activeType")

        trackingJob = scope.launch {
            readSteps(reason = "initial")
        }
        // The watchdog is a single read, not a loop, and is launched only when no earlier one is
        // still running.
        if (collectorJob?.isActive != true) {
            collectorJob = scope.launch {
                readSteps(reason = "watchdog")
            }
        }
        return START_STICKY
    }

    override fun onDestroy() {
        // This runs first, while stopped still shows whether the stop was intended. scope.cancel
        // then cancels any read still in progress.
        scheduleRestart(reason = "destroy")
        WalkerStepTrackingService.running = false
        WalkerStepTrackingService.currentStepType = ""
        trackingJob?.cancel()
        trackingJob = null
        collectorJob?.cancel()
        collectorJob = null
        sensorStepCounterProvider.stopRealtimeTracking()
        todayStepCounterSourceProvider.stop()
        dylanStepCountProvider.stop()
        scope.cancel()
        super.onDestroy()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        scheduleRestart(reason = "task_removed")
        super.onTaskRemoved(rootIntent)
    }

    /**
     * Reads once from stepSourceProvider for the current type. A null reading ends the call
     * without publishing anything.
     */
    private suspend fun readSteps(reason: String) {
        // Copied once so that a type switch during the suspending read cannot mix two types in one
        // report.
        val typeForRead = acquireType
        log("[walker.steps] service_read_start type=$typeForRead reason=$reason")
        val reading = stepSourceProvider.readTodaySteps(typeForRead)
        if (reading == null) {
            log("[walker.steps] service_read_null type=$typeForRead reason=$reason")
            return
        }
        log(
            "[walker.steps] service_read_raw type=$typeForRead reason=$reason source=${reading.source}" +
                ", rawTodaySteps=${reading.todaySteps}, stepDate=${reading.stepDate}" +
                ", rawValue=${reading.rawValue}, baseline=${reading.baseline}, bootIdHash=${reading.bootIdHash}"
        )
        reportRelativeSteps(
            type = typeForRead,
            reading = reading,
            reason = reason,
        )
    }

    /**
     * Checks that the session was started today, normalizes the reading, converts it to relative
     * steps, publishes it, and then uploads it if it is neither a duplicate nor throttled.
     */
    suspend fun reportRelativeSteps(
        type: String,
        reading: WalkerStepReading,
        reason: String,
    ) {
        // Stops the service without clearing preferences or updating the restart receiver, unlike
        // the stop action.
        if (!WalkerStateHelper.isStartedToday(this, type)) {
            log("[walker.steps] service_skip_not_started_today type=$type reason=$reason")
            stopped = true
            WalkerStepTrackingService.running = false
            WalkerStepTrackingService.currentStepType = ""
            stopSelf()
            return
        }
        val normalizedReading = repository.normalizeReading(type, reading)
        val stableSteps = normalizedReading.todaySteps
        // A non-positive normalized count ends the call without publishing anything.
        if (stableSteps <= 0L) {
            log(
                "[walker.steps] service_skip_non_positive type=$type reason=$reason source=${reading.source}" +
                    ", rawSteps=${reading.todaySteps}, stableSteps=$stableSteps, raw=${reading.rawValue}" +
                    ", baseline=${reading.baseline}, date=${reading.stepDate}"
            )
            return
        }
        // Returns null when the saved start state is gone, and the reading is then dropped.
        val relativeSteps = WalkerStateHelper.calculateRelativeSteps(
            context = this,
            type = type,
            source = normalizedReading.source,
            rawSteps = stableSteps,
        ) ?: run {
            log("WalkerStepTrackingService skip reading because start state disappeared type=$type, reason=$reason")
            return
        }
        val normalizedRelativeReading = normalizedReading.withTodaySteps(relativeSteps)
        val startBaseline = WalkerStateHelper.getStartBaseline(this, type)
        log(
            "[walker.steps] service_relative_calculated type=$type reason=$reason source=${reading.source}" +
                ", rawSteps=${reading.todaySteps}, stableSteps=$stableSteps, startBaseline=$startBaseline" +
                ", relativeSteps=$relativeSteps, date=${reading.stepDate}"
        )

        // Without a fresh raw reading only the cached relative value is published.
        if (reading.todaySteps <= 0L) {
            log(
                "[walker.steps] service_emit_cached_relative type=$type reason=$reason source=${reading.source}" +
                    ", rawSteps=${reading.todaySteps}, stableSteps=$stableSteps, startBaseline=$startBaseline" +
                    ", relativeSteps=$relativeSteps, raw=${reading.rawValue}, baseline=${reading.baseline}" +
                    ", date=${reading.stepDate}"
            )
            WalkerStepEventBus.publish(
                WalkerStepCountEvent(
                    type,
                    relativeSteps,
                    normalizedRelativeReading.source,
                    normalizedRelativeReading.stepDate,
                )
            )
            return
        }

        // Example: type sensor, source S, date D, 350 relative steps, raw value 10350 and a null
        // baseline give "sensor|S|D|350|10350|". Readings that differ only in fields outside the
        // key count as duplicates.
        val uploadKey = listOf(
            type,
            normalizedRelativeReading.source,
            normalizedRelativeReading.stepDate.orEmpty(),
            normalizedRelativeReading.todaySteps.toString(),
            normalizedRelativeReading.rawValue?.toString().orEmpty(),
            normalizedRelativeReading.baseline?.toString().orEmpty(),
        ).joinToString("|")
        // The lock serializes the duplicate check, the throttle and the network upload, so
        // concurrent reads and realtime events cannot both upload the same key.
        uploadMutex.withLock {
        // A duplicate is still published, so listeners receive the value even though no upload
        // happens.
        if (lastUploadKey == uploadKey) {
            log("[walker.steps] service_emit_duplicate_relative type=$type key=$uploadKey relativeSteps=$relativeSteps")
            WalkerStepEventBus.publish(
                WalkerStepCountEvent(
                    type,
                    relativeSteps,
                    normalizedRelativeReading.source,
                    normalizedRelativeReading.stepDate,
                )
            )
            return
        }
        // The key is recorded before the upload. If the upload fails, the same reading is treated
        // as a duplicate and not sent again.
        lastUploadKey = uploadKey
        log(
            "[walker.steps] service_emit_relative type=$type source=${reading.source}, reason=$reason" +
                ", rawSteps=${reading.todaySteps}, stableSteps=$stableSteps, startBaseline=$startBaseline" +
                ", relativeSteps=$relativeSteps, raw=${reading.rawValue}, baseline=${reading.baseline}" +
                ", date=${reading.stepDate}, uploadKey=$uploadKey"
        )
        WalkerStepEventBus.publish(
            WalkerStepCountEvent(
                type,
                relativeSteps,
                normalizedRelativeReading.source,
                normalizedRelativeReading.stepDate,
            )
        )

        // Relative steps of zero or less were published above but are never uploaded.
        if (normalizedRelativeReading.todaySteps <= 0L) {
            log(
                "WalkerStepTrackingService skip upload zero relative steps type=$type, reason=$reason" +
                    ", stableSteps=$stableSteps, startBaseline=$startBaseline"
            )
            return
        }

        // Reads other than the initial and watchdog ones skip the upload within 15 seconds of the last one
        // unless the steps grew by at least 20.
        if (reason != "initial" && reason != "watchdog") {
            val now = SystemClock.elapsedRealtime()
            val lastAt = lastUploadElapsedMillis
            val lastSteps = lastUploadedSteps
            val currentSteps = normalizedRelativeReading.todaySteps
            if (lastAt > 0L && lastSteps > 0L) {
                val delta = currentSteps - lastSteps
                val elapsed = now - lastAt
                // Example: the last upload was 500 steps 10 s ago. 515 now gives a delta of 15 and
                // is skipped, while 520 gives a delta of 20 and uploads. A falling count inside
                // the window is also skipped.
                if (elapsed < 15_000L && delta < 20L) {
                    log(
                        "WalkerStepTrackingService skip upload by throttle type=$type, reason=$reason" +
                            ", relativeSteps=$currentSteps, lastUploadedSteps=$lastSteps" +
                            ", elapsedSinceLast=${SystemClock.elapsedRealtime() - lastAt}"
                    )
                    return
                }
            }
        }

        val result = repository.syncSteps(normalizedRelativeReading, forceSync = false)
        // Only a success updates the throttle state, so a failed attempt never throttles the next
        // reading.
        result.onSuccess { response ->
            lastUploadElapsedMillis = SystemClock.elapsedRealtime()
            lastUploadedSteps = normalizedRelativeReading.todaySteps
            val success = response.success.toString()
            val message = response.message
            val relativeToday = normalizedRelativeReading.todaySteps
            val dailySteps = response.daily?.selectedSteps
            val snapshotSteps = response.snapshot?.steps
            log(
                "WalkerStepTrackingService upload success responseSuccess=$success, message=$message" +
                    ", relativeSteps=$relativeToday, dailySteps=$dailySteps, snapshotSteps=$snapshotSteps"
            )
        }.onFailure { error ->
            log("WalkerStepTrackingService upload failed: ${error.message}")
        }
        }
    }

    /**
     * Schedules a restart 2 seconds later, but only when the stop was not intended and a supported
     * type is still recorded as started.
     */
    private fun scheduleRestart(reason: String) {
        if (stopped) return
        val type = WalkerStateHelper.getStartedStepType(this) ?: return
        if (!WalkerStepSources.isSupported(type)) return
        log("WalkerStepTrackingService schedule restart reason=$reason type=$type")
        WalkerStepTrackingRestartReceiver.scheduleRestart(this, 2_000L)
    }

    // Diagnostic messages are built but not written anywhere.
    @Suppress("UNUSED_PARAMETER")
    private fun log(message: String) = Unit

    companion object {
        private const val NOTIFICATION_ID = 10087
        /**
         * Static and volatile so other components can read the tracking state without binding to
         * the service.
         */
        @JvmField @Volatile var running: Boolean = false
        @JvmField @Volatile var currentStepType: String = ""
    }
}
