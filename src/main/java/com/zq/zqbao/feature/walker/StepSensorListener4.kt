/*
 * Turns step sensor events into realtime readings and pushes them to the ReadingDispatcher through
 * SensorStepCounterProvider. A sensorType of 0 treats the first event value as a cumulative
 * counter, and any other sensorType treats each event as a single detected step.
 */
package com.zq.zqbao.feature.walker

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener

internal class StepSensorListener4(
    private val sensorManager: SensorStepCounterProvider,
    private val stepTracker: ReadingDispatcher,
    private val sensorType: Int,
) : SensorEventListener {
    override fun onSensorChanged(event: SensorEvent) {
        when (sensorType) {
            0 -> {
                // The counter's float value is truncated to a whole count, and an event with no
                // values is dropped.
                val raw = event.values.firstOrNull()?.toLong()
                if (raw == null) {
                    return
                }
                SensorStepCounterProvider.emitRealtimeReading2(
                    provider = sensorManager,
                    reading = sensorManager.computeStepCounterResult(raw),
                    stepTracker = stepTracker,
                )
            }

            else -> {
                // Each positive detector event adds exactly one step to today's date, and missing
                // or zero values are ignored.
                val detected = event.values.firstOrNull() ?: 0f
                if (detected <= 0f) return
                val reading = sensorManager.buildDetectorResult(
                    delta = 1L,
                    day = SensorStepCounterProvider.todayDateString(),
                )
                SensorStepCounterProvider.emitRealtimeReading2(
                    provider = sensorManager,
                    reading = reading,
                    stepTracker = stepTracker,
                )
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        // Accuracy changes are not acted on.
    }
}
