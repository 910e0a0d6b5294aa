package com.zq.zqbao.feature.walker

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

/** A reading of the today-step counter (or the Dylan counter): today's total and how it was made. */
data class TodayStepCounterReading(
    val source: String,
    val todaySteps: Long,
    val stepDate: String,
    val rawValue: Long?,
    val baseline: Long?,
)

typealias DylanStepReading = TodayStepCounterReading

/** The realtime step counter the sensor listeners feed (the today-step counter). */
typealias StepCountProvider = TodayStepCounterSourceProvider

typealias DeliverCallback = StepUpdateListener

/**
 * The "today step counter" source: today's steps from the cumulative step counter, counted from
 * the first value seen each day (kept in the `walker_today_step_counter` prefs). Growth of the raw
 * counter since the last value is added to today's total, so a reboot (raw value falling) loses
 * nothing already counted. Without a counter the steps of a step-detector wait, else of an
 * accelerometer wait, are added instead.
 */
class TodayStepCounterSourceProvider(private val context: Context) {
    val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val prefs = context.getSharedPreferences("walker_today_step_counter", Context.MODE_PRIVATE)
    private var listener: SensorEventListener? = null
    private var realtime: SensorEventListener? = null

    suspend fun readTodaySteps(): TodayStepCounterReading? {
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) ?: return readWithoutCounter()
        val raw = awaitValue(sensor) ?: return null
        val day = currentDay()
        val last = if (prefs.getString("day", null) == day) prefs.getLong("last_raw", -1L) else -1L
        val delta = if (last < 0L || raw < last) 0L else raw - last
        prefs.edit().putLong("last_raw", raw).apply()
        return addDelta(delta, day).copy(rawValue = raw, baseline = raw - (prefs.getLong("today_steps", 0L)))
    }

    /** The steps of one step-detector wait (8 s), else of one accelerometer wait (10 s), added to today's total. */
    private suspend fun readWithoutCounter(): TodayStepCounterReading? {
        val detector = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR)
        val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        val steps = when {
            detector != null -> withTimeoutOrNull(8_000L) { registerStepSensor(this@TodayStepCounterSourceProvider, detector) }
            accelerometer != null -> withTimeoutOrNull(10_000L, sensorRegistrationCoroutine(this, accelerometer))
            else -> null
        } ?: 0L
        return if (steps > 0L) addDelta(steps, currentDay()) else null
    }

    /** Counts every step-counter (else step-detector) event into today's total and hands each reading to [callback]. */
    fun startRealtime(callback: StepUpdateListener): Boolean {
        realtime?.let { sensorManager.unregisterListener(it) }
        val counter = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
        val sensor = counter ?: sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR) ?: return false
        val l = StepSensorListener3(this, callback, if (counter != null) 0 else 1)
        return runCatching { sensorManager.registerListener(l, sensor, SensorManager.SENSOR_DELAY_NORMAL) }.getOrDefault(false)
            .also { realtime = l.takeIf { _ -> it } }
    }

    /** Adds [delta] steps to [day]'s total (a new day starts at 0) and returns the reading. */
    fun addDelta(delta: Long, day: String): TodayStepCounterReading {
        val total = (if (prefs.getString("day", null) == day) prefs.getLong("today_steps", 0L) else 0L) + delta.coerceAtLeast(0L)
        prefs.edit().putString("day", day).putLong("today_steps", total).apply()
        return TodayStepCounterReading("today_step_counter", total, day, null, null)
    }

    /** Folds a realtime counter value into today's total, as [readTodaySteps] does. */
    fun readCounter(raw: Long): TodayStepCounterReading {
        val day = currentDay()
        val last = if (prefs.getString("day", null) == day) prefs.getLong("last_raw", -1L) else -1L
        val delta = if (last < 0L || raw < last) 0L else raw - last
        prefs.edit().putLong("last_raw", raw).apply()
        return addDelta(delta, day).let { it.copy(rawValue = raw, baseline = raw - it.todaySteps) }
    }

    /** Adds [delta] detected steps to the total of the day [timeMillis] falls on. */
    fun stepsFromDetector(delta: Long, timeMillis: Long): TodayStepCounterReading =
        addDelta(delta, SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(timeMillis)))

    /** Hands a realtime [reading] to [listener]. */
    fun dispatch(reading: TodayStepCounterReading, listener: StepUpdateListener) = listener(reading)

    private suspend fun awaitValue(sensor: Sensor): Long? = withTimeoutOrNull(8_000L) {
        suspendCancellableCoroutine { continuation ->
            val l = object : SensorEventListener {
                override fun onSensorChanged(event: SensorEvent) {
                    val value = event.values.firstOrNull()?.toLong() ?: return
                    sensorManager.unregisterListener(this)
                    if (continuation.isActive) continuation.resume(value)
                }

                override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
            }
            listener = l
            sensorManager.registerListener(l, sensor, SensorManager.SENSOR_DELAY_NORMAL)
            continuation.invokeOnCancellation { sensorManager.unregisterListener(l) }
        }
    }

    fun describeSensor(sensor: Sensor?): String = Companion.describeSensor(sensor)

    fun stop() {
        listOfNotNull(listener, realtime).forEach { sensorManager.unregisterListener(it) }
        listener = null
        realtime = null
    }

    companion object {
        fun currentDay(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        fun nowMillis(): Long = System.currentTimeMillis()
        fun describeSensor(sensor: Sensor?): String = if (sensor == null) "null" else "name=${sensor.name}, type=${sensor.type}"
    }
}
