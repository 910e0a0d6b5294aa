/*
 * Registers a listener on the host's sensor manager with a 20 ms sampling period and suspends for
 * a step count. If registration fails or throws, the call resumes with 0 at once. Otherwise
 * cancelling the coroutine unregisters the listener.
 */
package com.zq.zqbao.feature.walker

import android.hardware.Sensor
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun registerStepSensor(
    sensorHost: TodayStepCounterSourceProvider,
    sensor: Sensor
): Long =
    suspendCancellableCoroutine { continuation ->
        val listenerState = kotlin.jvm.internal.Ref.LongRef()
        val listener = StepDetectorListener(listenerState, continuation, sensorHost, 2)
        val registrationResult = runCatching {
            // runCatching with getOrDefault turns a thrown exception into false.
            sensorHost.sensorManager.registerListener(listener, sensor, 20_000)
        }
        val registered = registrationResult.getOrDefault(false)
        if (!registered) {
            continuation.resume(0L)
        } else {
            continuation.invokeOnCancellation {
                sensorHost.sensorManager.unregisterListener(listener)
            }
        }
    }
