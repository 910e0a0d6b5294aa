/*
 * Suspends until the accelerometer StepDetector reports at least 10 steps and returns that total,
 * or 0 if the sensor cannot be registered. Events flow from AccelerometerListener2 into the
 * filter. The filter's callback then unregisters the listener and resumes the wait, and
 * cancellation unregisters it as well.
 */
package com.zq.zqbao.feature.walker

import android.hardware.Sensor
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

class AccelerometerWaitCoroutine(
    private val detector: DylanStepCountProvider,
    private val sensor: Sensor
) {
    suspend fun run(): Long = suspendCancellableCoroutine { continuation ->
        val listenerRef = Ref.ObjectRef<SensorEventListener>()
        val filter = StepDetector(AccelerometerCountCallback(continuation, detector, listenerRef, 0))
        lateinit var listener: SensorEventListener
        listener = AccelerometerListener2(0, filter, detector)
        // The callback reads the listener through this reference, so it is stored before
        // registration can deliver any events.
        listenerRef.element = listener
        val registered = detector.register(
            listener,
            sensor,
            SensorManager.SENSOR_DELAY_UI,
            "accelerometer"
        )
        if (!registered) {
            continuation.resume(0L)
            return@suspendCancellableCoroutine
        }
        continuation.invokeOnCancellation { detector.sensorManager.unregisterListener(listenerRef.element) }
    }
}
