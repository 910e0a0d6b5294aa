/*
 * Suspends until the given sensor delivers one event, then returns that event's first value as a
 * Long.
 */
package com.zq.zqbao.feature.walker

import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.SystemClock
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine

private suspend fun SensorStepCounterProvider.awaitSensorEvent(sensor: Sensor): Long? = suspendCancellableCoroutine { continuation ->
        val resumed = Ref.BooleanRef()
        val startNanos = SystemClock.elapsedRealtimeNanos()
        val listener = StepSensorListener2(resumed, continuation, this, startNanos, 0)

        val registered = sensorManager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL)
        // Diagnostic message; built but not logged
        "registerListener result=$registered"
        // A failed registration means no event will ever arrive, so the flag is set and the
        // coroutine resumes at once with null.
        if (!registered) {
            resumed.element = true
            continuation.resume(null)
        } else {
            // Unregistering on cancellation stops the listener from receiving events after the
            // caller has stopped waiting.
            continuation.invokeOnCancellation {
                sensorManager.unregisterListener(listener)
            }
        }
    }
