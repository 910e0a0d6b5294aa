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

/**
 * The "dylan step count" source: counts step-detector events into today's total (prefs
 * `walker_dylan_steps`, a new day starts at 0). A read waits up to 8 seconds for a step; without
 * one the stored total of today is returned.
 */
class DylanStepCountProvider(private val context: Context) {
    val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    private val prefs = context.getSharedPreferences("walker_dylan_steps", Context.MODE_PRIVATE)
    private var listener: SensorEventListener? = null

    suspend fun readTodaySteps(): DylanStepReading? {
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR) ?: return null
        val steps = withTimeoutOrNull(8_000L) {
            suspendCancellableCoroutine { continuation ->
                val l = object : SensorEventListener {
                    override fun onSensorChanged(event: SensorEvent) {
                        sensorManager.unregisterListener(this)
                        if (continuation.isActive) continuation.resume(event.values.firstOrNull()?.toLong()?.coerceAtLeast(1L) ?: 1L)
                    }

                    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
                }
                listener = l
                sensorManager.registerListener(l, sensor, SensorManager.SENSOR_DELAY_NORMAL)
                continuation.invokeOnCancellation { sensorManager.unregisterListener(l) }
            }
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
