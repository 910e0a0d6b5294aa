package com.zq.zqbao.feature.walker

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The "dylan step count" source: counts step-detector events into today's total (prefs
 * `walker_dylan_steps`, a new day starts at 0). A read waits up to 8 seconds for a step (without a
 * step detector, up to 10 seconds for ten accelerometer steps); without one the stored total of
 * today is returned.
 */
class DylanStepCountProvider(private val context: Context) {
    val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val prefs = context.getSharedPreferences("walker_dylan_steps", Context.MODE_PRIVATE)
    private var listener: SensorEventListener? = null

    suspend fun readTodaySteps(): DylanStepReading? {
        val detector = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR)
        val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        val steps = when {
            detector != null -> withTimeoutOrNull(8_000L) { StepDetectorWaitCoroutine(this@DylanStepCountProvider, detector).run() }
            accelerometer != null -> withTimeoutOrNull(10_000L) { AccelerometerWaitCoroutine(this@DylanStepCountProvider, accelerometer).run() }
            else -> return null
        } ?: 0L
        return addDelta(steps, currentDay()).takeIf { it.todaySteps > 0L }
    }

    /** Adds [delta] detected steps to [day]'s total and returns the reading. */
    fun addDelta(delta: Long, day: String): DylanStepReading {
        val total = (if (prefs.getString("day", null) == day) prefs.getLong("today_steps", 0L) else 0L) + delta.coerceAtLeast(0L)
        prefs.edit().putString("day", day).putLong("today_steps", total).apply()
        return DylanStepReading("dylan_step_count", total, day, null, null)
    }

    /** Hands a realtime [reading] to [listener]. */
    fun dispatch(reading: DylanStepReading, listener: StepUpdateListener) = listener(reading)

    /** Registers [l] on [sensor]; false (logged under [label]) when the sensor manager refuses or throws. */
    fun register(l: SensorEventListener, sensor: Sensor, samplingPeriodUs: Int, label: String): Boolean =
        runCatching { sensorManager.registerListener(l, sensor, samplingPeriodUs) }
            .onFailure { AppLog.e("Dylan $label registerListener failed: ${it.message}") }
            .getOrDefault(false)
            .also { if (it) listener = l }

    fun stop() {
        listener?.let { sensorManager.unregisterListener(it) }
        listener = null
    }

    fun describeSensor(sensor: Sensor?): String = if (sensor == null) "null" else "name=${sensor.name}, type=${sensor.type}"

    companion object {
        fun currentDay(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
    }
}
