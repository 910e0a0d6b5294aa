/*
 * Suspends until the first step-detector event arrives through the detector and returns the event
 * count, normally 1. The listener is built with kind 0, so it treats the detector as a
 * DylanStepCountProvider. A failed registration returns 0 at once, and cancelling the coroutine
 * unregisters the listener.
 */
package com.zq.zqbao.feature.walker

import android.hardware.Sensor
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

class StepDetectorWaitCoroutine(
    private val detector: DylanStepCountProvider,
    private val sensor: Sensor
) {
    suspend fun run(): Long = suspendCancellableCoroutine { continuation ->
        val counter = Ref.LongRef()
        lateinit var listener: SensorEventListener
        listener = StepDetectorListener(counter, continuation, detector, 0)
        val registered = detector.register(
            listener,
            sensor,
            SensorManager.SENSOR_DELAY_NORMAL,
            "detector"
        )
        if (!registered) {
            continuation.resume(0L)
            return@suspendCancellableCoroutine
        }
        continuation.invokeOnCancellation { detector.sensorManager.unregisterListener(listener) }
    }
}
