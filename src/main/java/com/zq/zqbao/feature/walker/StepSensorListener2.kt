/*
 * Turns a single step sensor event into the result of a suspended coroutine: the event's first
 * value, as a Long, resumes the waiting continuation. The kind value picks the owner provider
 * whose sensor manager the listener unregisters from: 0 means SensorStepCounterProvider, and any
 * other value means TodayStepCounterSourceProvider. The resumed flag is shared with the code that
 * registers the listener, so the continuation is resumed at most once.
 */
package com.zq.zqbao.feature.walker

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

// Diagnostic messages in this listener are built but not logged.
class StepSensorListener2(
        private val resumed: Ref.BooleanRef,
        private val continuation: CancellableContinuation<Long?>,
        private val owner: Any,
        private val startTime: Long,
        private val kind: Int
    ) : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            when (kind) {
                0 -> {
                    // Events can keep arriving until unregistration takes effect, so any event
                    // after the first, or after cancellation, returns here without touching the
                    // continuation.
                    if (resumed.element || !continuation.isActive) return
                    resumed.element = true
                    (owner as SensorStepCounterProvider).sensorManager.unregisterListener(this)
                    val values = event.values.joinToString()
                    // The first float is truncated toward zero, so 1523.0f gives 1523; an empty
                    // values array gives null.
                    val rawValue = event.values.firstOrNull()?.toLong()
                    val sensorType = event.sensor?.let { (owner as SensorStepCounterProvider).describeSensor(it) }
                    "onSensorChanged sensor=$sensorType, accuracy=${event.accuracy}, timestamp=${event.timestamp}, eventAgeMs=${(startTime - event.timestamp) / 1_000_000}, values=$values, rawValue=$rawValue"
                    continuation.resume(rawValue)
                    return
                }
                else -> {
                    if (resumed.element || !continuation.isActive) return
                    resumed.element = true
                    (owner as TodayStepCounterSourceProvider).sensorManager.unregisterListener(this)
                    val rawValue = event.values.firstOrNull()?.toLong()
                    // Event timestamps are in nanoseconds, so dividing by 1_000_000 turns them
                    // into milliseconds before they are subtracted from startTime.
                    val timestampMs = event.timestamp / 1_000_000
                    val eventAgeMs = startTime - timestampMs
                    "TodayStep counter event raw=$rawValue, accuracy=${event.accuracy}, eventAgeMs=$eventAgeMs, values=${event.values.joinToString()}"
                    continuation.resume(rawValue)
                }
            }
        }

        /**
         * Accuracy changes never complete the wait; they only build a diagnostic message for the
         * matching provider.
         */
        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
            when (kind) {
                0 -> {
                    "onAccuracyChanged sensor=${(owner as SensorStepCounterProvider).describeSensor(sensor)}, accuracy=$accuracy"
                }
                else -> {
                    "TodayStep counter accuracy sensor=${TodayStepCounterSourceProvider.describeSensor(sensor)}, accuracy=$accuracy"
                }
            }
        }
    }
