/*
 * Suspends until a listener built around the detector resumes the continuation with a Long or
 * null. The listener is registered through the detector at normal delay. If registration fails,
 * the wait ends at once with null; otherwise cancelling the coroutine unregisters the listener.
 */
package com.zq.zqbao.feature.walker

import android.hardware.Sensor
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

class DylanSensorWaitCoroutine(
    private val detector: DylanStepCountProvider,
    private val sensor: Sensor,
    private val detectorName: String
) {
    suspend fun run(): Long? = suspendCancellableCoroutine { continuation ->
        // Shared with the listener so it knows the wait has already been completed
        val completed = Ref.BooleanRef()
        lateinit var listener: SensorEventListener
        listener = DylanSensorEventListener(completed, continuation, detector, detectorName)
        val registered = detector.register(
            listener,
            sensor,
            SensorManager.SENSOR_DELAY_NORMAL,
            detectorName
        )
        // The flag is set before resume(null), so the listener already sees the wait as finished
        // and the continuation is resumed only once on this path.
        if (!registered) {
            completed.element = true
            continuation.resume(null)
            return@suspendCancellableCoroutine
        }
        continuation.invokeOnCancellation { detector.sensorManager.unregisterListener(listener) }
    }
}
