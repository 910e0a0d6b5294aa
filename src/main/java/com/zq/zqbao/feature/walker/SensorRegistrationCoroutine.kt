/*
 * Builds a suspending block that registers an accelerometer listener at a 20 ms period and stays
 * suspended until its continuation is resumed. The listener feeds a step detector whose callback
 * holds the continuation, the provider and a holder for the listener. If registration throws or
 * returns false, the block resumes at once with 0; otherwise cancellation unregisters the
 * listener.
 */
package com.zq.zqbao.feature.walker

import android.hardware.Sensor
import android.hardware.SensorEventListener
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Registers an accelerometer listener as the step source fallback and suspends until
 * the listener delivers a result; resumes with 0 when the listener cannot be registered.
 */
fun sensorRegistrationCoroutine(
    sensorProvider: TodayStepCounterSourceProvider,
    sensor: Sensor
): suspend CoroutineScope.() -> Long = {
    suspendCancellableCoroutine { continuation ->
        val listenerRef = Ref.ObjectRef<SensorEventListener>()
        val stepDetector = StepDetector2(AccelerometerCountCallback(continuation, sensorProvider, listenerRef, 1))
        val listener = AccelerometerListener2(1, stepDetector, sensorProvider)
        // The holder is filled after construction because the callback was created before the
        // listener existed; cancellation cleanup also reads the listener from here.
        listenerRef.element = listener
        val registration = runCatching {
            // 20 ms sampling period
            sensorProvider.sensorManager.registerListener(listener, sensor, 20000)
        }
        val error = registration.exceptionOrNull()
        if (error != null) {
            "TodayStep accelerometer registerListener failed: ${error.message}"
        }
        // A thrown exception counts as not registered, so both failure kinds end in the same 0
        // result below.
        val registered = registration.getOrDefault(false)
        "TodayStep accelerometer registerListener result=$registered"
        if (!registered) {
            continuation.resume(0L)
        } else {
            continuation.invokeOnCancellation {
                sensorProvider.sensorManager.unregisterListener(listenerRef.element)
            }
        }
    }
}
