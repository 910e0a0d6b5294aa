/*
 * Reads today's step total from the device's sensors, trying the cumulative step counter first,
 * then the step detector, then an accelerometer heuristic, and only when activity-recognition
 * permission holds. Each path waits briefly for one sensor event and turns it into a daily total.
 * The totals are kept in one private SharedPreferences file, so they survive between calls and
 * restart at zero when the local date string changes. The step-counter path keeps a per-day
 * baseline, reset on a new day, a reboot (seen through a hashed kernel boot id), an elapsed clock
 * that went backwards or a falling raw value. The tracking service also keeps one realtime
 * listener (startRealtimeTracking) whose readings pass through emitRealtimeReading, which drops
 * repeated totals, until stopRealtimeTracking.
 */
package com.zq.zqbao.feature.walker

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.os.SystemClock
import androidx.core.content.ContextCompat
import java.io.File
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.math.sqrt
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

class SensorStepCounterProvider(private val context: Context) {
    companion object {
        /**
         * All keys live in this one prefs file, and the counter, detector and accelerometer paths
         * each use their own keys, so each source keeps an independent daily total and date.
         */
        private const val PREFS_NAME = "walker_sensor_steps"
        private const val BASELINE_DATE = "baseline_date"
        private const val BASELINE_RAW_VALUE = "baseline_raw_value"
        private const val COUNTER_CURRENT = "counter_current"
        private const val COUNTER_LAST_RAW = "counter_last_raw"
        private const val COUNTER_LAST_ELAPSED = "counter_last_elapsed"
        private const val COUNTER_PREVIOUS_DELTA = "counter_previous_delta"
        private const val COUNTER_BOOT_ID_HASH = "counter_boot_id_hash"
        private const val DETECTOR_TODAY_STEPS = "detector_today_steps"
        private const val DETECTOR_DATE = "detector_date"
        private const val ACCELEROMETER_TODAY_STEPS = "accelerometer_today_steps"
        private const val ACCELEROMETER_DATE = "accelerometer_date"

        fun todayDateString(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

        /** Hands a realtime [reading] of [provider] to the tracking service's [stepTracker]. */
        fun emitRealtimeReading2(provider: SensorStepCounterProvider, reading: SensorStepReading, stepTracker: ReadingDispatcher) =
            provider.emitRealtimeReading(reading, stepTracker)
    }

    val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    private var activeListener: SensorEventListener? = null
    private var activeSensor: Sensor? = null
    /**
     * -1 means nothing has been emitted yet, so the first reading after registering always passes,
     * because step totals produced here are never negative.
     */
    private var lastEmittedSteps: Long = -1L

    /**
     * Returns null when permission is missing or when every source is absent or times out. The
     * elvis chain runs a later source only after the earlier one returned null, so one call can
     * wait about 8 + 8 + 10 seconds in the worst case.
     */
    suspend fun readTodaySteps(): SensorStepReading? {
        if (!hasActivityRecognitionPermission()) return null
        return readStepCounterSteps()
            ?: readStepDetectorSteps()
            ?: readAccelerometerSteps()
    }

    suspend fun readTodaySteps3(): SensorStepReading? = readTodaySteps()

    fun registerRealtimeListener(
        listener: SensorEventListener,
        sensor: Sensor,
        samplingPeriodUs: Int,
        label: String
    ): Boolean {
        // A false return and a thrown exception both end as false, and the tracking fields are
        // only updated on success.
        val registered = runCatching {
            sensorManager.registerListener(listener, sensor, samplingPeriodUs)
        }.onFailure {
            AppLog.e("registerRealtimeListener() failed label=$label: ${it.message}")
        }.getOrDefault(false)
        AppLog.d("registerRealtimeListener() label=$label result=$registered, samplingPeriodUs=$samplingPeriodUs")
        if (registered) {
            activeListener = listener
            activeSensor = sensor
            // Resetting here means the first reading from the new registration is never treated as
            // a repeat.
            lastEmittedSteps = -1L
        }
        return registered
    }

    /** Counts every step-counter (else step-detector) event into today's total and hands each new reading to [stepTracker]. */
    fun startRealtimeTracking(stepTracker: ReadingDispatcher): Boolean {
        stopRealtimeTracking()
        if (!hasActivityRecognitionPermission()) return false
        val counter = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
        val sensor = counter ?: sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR) ?: return false
        val kind = if (counter != null) 0 else 1
        return registerRealtimeListener(StepSensorListener4(this, stepTracker, kind), sensor, SensorManager.SENSOR_DELAY_NORMAL, "realtime$kind")
    }

    fun emitRealtimeReading(
        reading: SensorStepReading,
        onReading: (SensorStepReading) -> Unit
    ) {
        // Only the step count is compared, so a reading with the same total but another source or
        // raw value is also dropped.
        if (reading.steps == lastEmittedSteps) {
            AppLog.d("emitRealtimeReading() skip unchanged steps=${reading.steps}, source=${reading.source}")
            return
        }
        lastEmittedSteps = reading.steps
        AppLog.d(
            "emitRealtimeReading() source=${reading.source}, steps=${reading.steps}, raw=${reading.rawCounter}" +
                ", baseline=${reading.baselineRaw}, date=${reading.date}"
        )
        onReading(reading)
    }

    fun stopRealtimeTracking() {
        // Does nothing when no listener is registered; unregisterListener with only the listener
        // detaches it from every sensor it was registered on.
        val listener = activeListener ?: return
        AppLog.d("stopRealtimeTracking() unregister sensor=${describeSensor(activeSensor)}")
        sensorManager.unregisterListener(listener)
        activeListener = null
        activeSensor = null
        lastEmittedSteps = -1L
    }

    fun describeSensor(sensor: Sensor?): String {
        if (sensor == null) return "null"
        return buildString {
            append("name=")
            append(sensor.name)
            append(", vendor=")
            append(sensor.vendor)
            append(", version=")
            append(sensor.version)
            append(", type=")
            append(sensor.type)
            append(", power=")
            append(sensor.power)
            append(", minDelay=")
            append(sensor.minDelay)
            append(", maxDelay=")
            append(sensor.maxDelay)
            append(", reportingMode=")
            append(sensor.reportingMode)
        }
    }

    /**
     * Uses the default time zone, so the day boundary is local midnight; Locale.US keeps the
     * digits ASCII so stored dates compare equal across locale changes.
     */
    private fun todayDateString(): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

    /**
     * Folds a cumulative raw counter into today's total. Example: stored baseline 1000, total 50
     * and previous delta 50; raw 1080 gives rawDelta 80, an increment of 30 and a total of 80.
     * After a reboot, raw 20 is below the last raw 1050, so the baseline resets to 20 and the
     * total stays 50; a later raw of 45 then adds 25, giving 75.
     */
    fun computeStepCounterResult(rawCounter: Long): SensorStepReading {
        val today = todayDateString()
        val now = SystemClock.elapsedRealtime()
        val bootId = currentBootIdHash()
        val storedDate = prefs.getString(BASELINE_DATE, null)
        val storedRaw = prefs.getLong(BASELINE_RAW_VALUE, -1L)
        val storedCurrent = prefs.getLong(COUNTER_CURRENT, 0L)
        val storedLastRaw = prefs.getLong(COUNTER_LAST_RAW, -1L)
        val storedLastElapsed = prefs.getLong(COUNTER_LAST_ELAPSED, -1L)
        val storedBootId = prefs.getString(COUNTER_BOOT_ID_HASH, null)

        // A missing stored date on first use counts as a new day, which forces a reset and a zero
        // starting total.
        val sameDay = storedDate == today
        val containsBaseline = storedRaw >= 0L
        // A reboot is only inferred when both hashes are non-blank and differ; if the boot id
        // can't be read, the elapsed-time and raw-value checks still catch most reboots.
        val rebootDetected = storedBootId != null &&
            storedBootId.isNotBlank() &&
            bootId != null &&
            bootId.isNotBlank() &&
            storedBootId != bootId
        // elapsedRealtime restarts from zero at boot, so a stored value larger than now means the
        // device restarted since the last call.
        val elapsedRegressed = storedLastElapsed > now
        val rawRollbackDetected = storedLastRaw >= 0L && rawCounter < storedLastRaw
        val baselineInvalid = containsBaseline && rawCounter < storedRaw
        val requiresReset = !sameDay ||
            !containsBaseline ||
            rebootDetected ||
            elapsedRegressed ||
            rawRollbackDetected ||
            baselineInvalid

        val baselineRaw = if (requiresReset) rawCounter else storedRaw
        // On the same day the stored total carries across a reset such as a reboot, so steps
        // counted before it are kept; a new day starts from 0.
        val baseCurrent = if (sameDay) storedCurrent.coerceAtLeast(0L) else 0L
        val rawDelta = (rawCounter - baselineRaw).coerceAtLeast(0L)
        // Without a stored delta, the part of the raw delta already counted is at most the stored total.
        val previousDelta = if (requiresReset) {
            0L
        } else if (prefs.contains(COUNTER_PREVIOUS_DELTA)) {
            prefs.getLong(COUNTER_PREVIOUS_DELTA, 0L).coerceAtLeast(0L)
        } else {
            minOf(baseCurrent, rawDelta)
        }
        val deltaSinceLast = (rawDelta - previousDelta).coerceAtLeast(0L)
        // The increment is already non-negative, so the total never drops below the stored total
        // for the same day.
        val current = (baseCurrent + deltaSinceLast).coerceAtLeast(baseCurrent)

        // Storing rawDelta as the previous delta means the next call adds only the raw growth
        // beyond this point; apply writes to disk in the background but updates the in-memory
        // values at once.
        prefs.edit()
            .putString(BASELINE_DATE, today)
            .putLong(BASELINE_RAW_VALUE, baselineRaw)
            .putLong(COUNTER_CURRENT, current)
            .putLong(COUNTER_LAST_RAW, rawCounter)
            .putLong(COUNTER_PREVIOUS_DELTA, rawDelta)
            .putLong(COUNTER_LAST_ELAPSED, now)
            .putString(COUNTER_BOOT_ID_HASH, bootId)
            .apply()

        AppLog.d(
            "readTodaySteps() counter result raw=$rawCounter, baseline=$baselineRaw, calculatedDelta=$rawDelta" +
                ", previousDelta=$previousDelta, increment=$deltaSinceLast, storedCurrent=$storedCurrent" +
                ", todaySteps=$current, date=$today, dateChanged=${!sameDay}, bootChanged=$rebootDetected" +
                ", elapsedReset=$elapsedRegressed, rawRegressed=$rawRollbackDetected" +
                ", rawBelowBaseline=$baselineInvalid, bootIdHash=$bootId"
        )

        return SensorStepReading(
            steps = current,
            rawCounter = rawCounter,
            baselineRaw = baselineRaw,
            date = today,
            source = "sensor_step_counter",
            bootIdHash = bootId
        )
    }

    private fun hasActivityRecognitionPermission(): Boolean {
        val sdk = Build.VERSION.SDK_INT
        // Below Android Q no runtime permission is needed; from Q on, ACTIVITY_RECOGNITION must be
        // granted.
        if (sdk < Build.VERSION_CODES.Q) {
            AppLog.d("hasActivityRecognitionPermission=true, sdk=$sdk, runtime permission not required")
            return true
        }
        val granted = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACTIVITY_RECOGNITION
        ) == PackageManager.PERMISSION_GRANTED
        AppLog.d("hasActivityRecognitionPermission=$granted, permission=${Manifest.permission.ACTIVITY_RECOGNITION}")
        return granted
    }

    /**
     * Registers a one-shot listener and converts its first value, the counter's running total
     * since boot, into today's total. If no event arrives within 8 seconds, withTimeoutOrNull
     * cancels the wait, the cancellation handler unregisters the listener, and null is returned.
     */
    suspend fun readStepCounterSteps(): SensorStepReading? {
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) ?: return null
        AppLog.d("TYPE_STEP_COUNTER selected: ${describeSensor(sensor)}")
        // Waits for the first counter value.
        val raw = withTimeoutOrNull(8_000L) {
            suspendCancellableCoroutine<Long> { continuation ->
                val listener = object : SensorEventListener {
                    override fun onSensorChanged(event: SensorEvent?) {
                        // Events without a value are ignored and the wait goes on.
                        val value = event?.values?.firstOrNull()?.toLong() ?: return
                        sensorManager.unregisterListener(this)
                        // The isActive check prevents a second resume when another event or the
                        // timeout races this one.
                        if (continuation.isActive) continuation.resume(value)
                    }

                    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
                }
                sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL)
                continuation.invokeOnCancellation { sensorManager.unregisterListener(listener) }
            }
        } ?: return null
        return computeStepCounterResult(raw)
    }

    private fun resetDetectorStepsIfNewDay(today: String) {
        // A different or missing stored date zeroes the detector total and records today.
        if (prefs.getString(DETECTOR_DATE, null) != today) {
            prefs.edit()
                .putString(DETECTOR_DATE, today)
                .putLong(DETECTOR_TODAY_STEPS, 0L)
                .apply()
        }
    }

    /** Adds [delta] detected steps to [day]'s detector total and returns the reading. */
    fun buildDetectorResult(delta: Long, day: String): SensorStepReading {
        resetDetectorStepsIfNewDay(day)
        val todayValue = prefs.getLong(DETECTOR_TODAY_STEPS, 0L) + delta
        prefs.edit().putString(DETECTOR_DATE, day).putLong(DETECTOR_TODAY_STEPS, todayValue).apply()
        return SensorStepReading(todayValue, null, null, day, "sensor_step_detector", currentBootIdHash())
    }

    private fun resetAccelerometerStepsIfNewDay(today: String) {
        if (prefs.getString(ACCELEROMETER_DATE, null) != today) {
            prefs.edit()
                .putString(ACCELEROMETER_DATE, today)
                .putLong(ACCELEROMETER_TODAY_STEPS, 0L)
                .apply()
        }
    }

    /**
     * Each call adds only the steps from one detector event seen within 8 seconds to today's
     * stored total. A timeout becomes 0, which returns null, so readTodaySteps moves on to the
     * accelerometer.
     */
    suspend fun readStepDetectorSteps(): SensorStepReading? {
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR) ?: return null
        AppLog.d("TYPE_STEP_DETECTOR selected: ${describeSensor(sensor)}")
        val today = todayDateString()
        resetDetectorStepsIfNewDay(today)
        // Waits for a detected step event.
        val delta = withTimeoutOrNull(8_000L) {
            suspendCancellableCoroutine<Long> { continuation ->
                val listener = object : SensorEventListener {
                    override fun onSensorChanged(event: SensorEvent?) {
                        // Any delivered event counts as at least one step, even if it carries a
                        // smaller value.
                        val count = event?.values?.firstOrNull()?.toLong()?.coerceAtLeast(1L) ?: return
                        sensorManager.unregisterListener(this)
                        if (continuation.isActive) continuation.resume(count)
                    }

                    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
                }
                sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL)
                continuation.invokeOnCancellation { sensorManager.unregisterListener(listener) }
            }
        } ?: 0L
        if (delta <= 0L) return null
        resetDetectorStepsIfNewDay(today)
        val todayValue = prefs.getLong(DETECTOR_TODAY_STEPS, 0L) + delta
        prefs.edit()
            .putString(DETECTOR_DATE, today)
            .putLong(DETECTOR_TODAY_STEPS, todayValue)
            .apply()
        AppLog.d("TYPE_STEP_DETECTOR result detectedWindow=$delta, detectorTodaySteps=$todayValue, date=$today")
        return SensorStepReading(
            steps = todayValue,
            rawCounter = null,
            baselineRaw = null,
            date = today,
            source = "sensor_step_detector",
            bootIdHash = currentBootIdHash()
        )
    }

    /**
     * Infers at most one step per call from the accelerometer, sampled at the faster
     * SENSOR_DELAY_GAME rate for up to 10 seconds. The first sample only seeds the previous
     * magnitude. Example: magnitudes 9.8 then 12.3 differ by 2.5, which reaches 2.4, so one step
     * is added; a difference of 1.0 keeps waiting.
     */
    suspend fun readAccelerometerSteps(): SensorStepReading? {
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) ?: return null
        AppLog.d("TYPE_ACCELEROMETER selected: ${describeSensor(sensor)}")
        val today = todayDateString()
        resetAccelerometerStepsIfNewDay(today)
        // Waits for a step-like change in acceleration magnitude.
        val delta = withTimeoutOrNull(10_000L) {
            suspendCancellableCoroutine<Long> { continuation ->
                val listener = object : SensorEventListener {
                    private var previousMagnitude: Float? = null
                    override fun onSensorChanged(event: SensorEvent?) {
                        val values = event?.values ?: return
                        // Missing axes count as 0 so short value arrays don't throw.
                        val x = values.getOrElse(0) { 0f }
                        val y = values.getOrElse(1) { 0f }
                        val z = values.getOrElse(2) { 0f }
                        val magnitude = sqrt(x * x + y * y + z * z)
                        val previous = previousMagnitude
                        previousMagnitude = magnitude
                        if (previous == null) return
                        val diff = kotlin.math.abs(magnitude - previous)
                        if (diff >= 2.4f) {
                            sensorManager.unregisterListener(this)
                            if (continuation.isActive) continuation.resume(1L)
                        }
                    }

                    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
                }
                sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_GAME)
                continuation.invokeOnCancellation { sensorManager.unregisterListener(listener) }
            }
        } ?: 0L
        if (delta <= 0L) return null
        resetAccelerometerStepsIfNewDay(today)
        val todayValue = prefs.getLong(ACCELEROMETER_TODAY_STEPS, 0L) + delta
        prefs.edit()
            .putString(ACCELEROMETER_DATE, today)
            .putLong(ACCELEROMETER_TODAY_STEPS, todayValue)
            .apply()
        AppLog.d(
            "TYPE_ACCELEROMETER result detectedWindow=$delta, accelerometerTodaySteps=$todayValue, date=$today"
        )
        return SensorStepReading(
            steps = todayValue,
            rawCounter = null,
            baselineRaw = null,
            date = today,
            source = "sensor_accelerometer",
            bootIdHash = currentBootIdHash()
        )
    }

    /**
     * The kernel boot id changes on every boot and is stored only as a SHA-256 digest, 64
     * lowercase hex characters. A blank id, or any failure while reading or hashing it, gives
     * null, and failures are logged.
     */
    private fun currentBootIdHash(): String? = runCatching {
        val source = File("/proc/sys/kernel/random/boot_id").readText().trim()
        if (source.isBlank()) {
            null
        } else {
            MessageDigest.getInstance("SHA-256")
                .digest(source.toByteArray())
                .joinToString("", transform = "%02x"::format)
        }
    }.onFailure {
        AppLog.w("currentBootIdHash unavailable: ${it.message}")
    }.getOrNull()
}
