/*
 * Counts step-detector events for one of three providers and resumes a waiting coroutine with the
 * count on the first accepted event. The kind picks the owner type: 0 is DylanStepCountProvider, 1
 * is SensorStepCounterProvider, and anything else is TodayStepCounterSourceProvider. An owner of
 * another type makes the casts throw on the first callback. The caller supplies the counter and
 * the continuation.
 */
package com.zq.zqbao.feature.walker

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

class StepDetectorListener(
    private val counter: Ref.LongRef,
    private val continuation: CancellableContinuation<Long>,
    private val owner: Any,
    private val kind: Int
) : SensorEventListener {

    /**
     * Only logs, using the owner's description of the sensor; the count and the continuation are
     * not touched.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        when (kind) {
            0 -> {
                val owner = this.owner as DylanStepCountProvider
                show("Dylan detector accuracy sensor=${owner.describeSensor(sensor)}, accuracy=$accuracy")
            }

            1 -> {
                val owner = this.owner as SensorStepCounterProvider
                show("detector onAccuracyChanged sensor=${owner.describeSensor(sensor)}, accuracy=$accuracy")
            }

            else -> {
                val owner = this.owner as TodayStepCounterSourceProvider
                show("TodayStep detector accuracy sensor=${owner.describeSensor(sensor)}, accuracy=$accuracy")
            }
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        when (kind) {
            0 -> {
                val owner = this.owner as DylanStepCountProvider
                // An event with an empty values array reads as 0 and is ignored.
                val value = event.values.firstOrNull() ?: 0f
                val accepted = value == 1f || value > 0f
                if (!accepted) {
                    return
                }
                // The count rises before the activity check, so late events still raise it but
                // cannot resume again. For example, a first event with value 1.0 gives count 1 and
                // resumes with 1.
                counter.element += 1
                show("Dylan detector event count=${counter.element} value=$value")
                if (counter.element < 1) {
                    return
                }
                // Resuming a continuation that was already resumed throws IllegalStateException,
                // so inactive continuations are skipped.
                if (!continuation.isActive) {
                    return
                }
                // The listener is unregistered before resume so no further events reach it once
                // the wait is done.
                owner.sensorManager.unregisterListener(this)
                continuation.resume(counter.element)
            }

            1 -> {
                val owner = this.owner as SensorStepCounterProvider
                val value = event.values.firstOrNull() ?: 0f
                // Uses the same rule as kind 0, where only a positive first value counts, and also
                // logs the event timestamp.
                if (!(value > 0f)) {
                    return
                }
                counter.element += 1
                show("TYPE_STEP_DETECTOR event count=${counter.element}, value=$value, timestamp=${event.timestamp}")
                if (counter.element < 1) {
                    return
                }
                if (!continuation.isActive) {
                    return
                }
                owner.sensorManager.unregisterListener(this)
                continuation.resume(counter.element)
            }

            else -> {
                val owner = this.owner as TodayStepCounterSourceProvider
                val value = event.values.firstOrNull() ?: 0f
                // Here too, only a positive first value counts, and the timestamp is logged.
                if (value <= 0f) {
                    return
                }
                counter.element += 1
                show("TodayStep detector event count=${counter.element}, value=$value, timestamp=${event.timestamp}")
                if (counter.element < 1) {
                    return
                }
                if (!continuation.isActive) {
                    return
                }
                owner.sensorManager.unregisterListener(this)
                continuation.resume(counter.element)
            }
        }
    }
}
