/*
 * Receives running step totals from an accelerometer filter and ends the wait once a threshold is
 * reached. The threshold is 10 for kind 0, with a DylanStepCountProvider, and 2 otherwise, with a
 * TodayStepCounterSourceProvider. The listener is read from a shared reference that is filled in
 * after this callback is built.
 */
package com.zq.zqbao.feature.walker

import android.hardware.SensorEventListener
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref

class AccelerometerCountCallback(
    private val continuation: CancellableContinuation<Long>,
    private val detector: Any,
    private val listenerRef: Ref.ObjectRef<SensorEventListener>,
    private val kind: Int
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        if (kind == 0) {
            val totalSteps = (value as Number).toLong()
            show("Dylan accelerometer StepCount steps=$totalSteps")
            // With kind 0, totals 1 through 9 are only logged; a total of 10 unregisters the
            // listener and resumes with 10.
            if (totalSteps < 10L) {
                return
            }
            if (!continuation.isActive) {
                return
            }
            val owner = detector as DylanStepCountProvider
            // The reference is null only if a total arrives before the listener is stored, and
            // then this throws.
            owner.sensorManager.unregisterListener(
                listenerRef.element
                    ?: throw UninitializedPropertyAccessException("lateinit property listener has not been initialized")
            )
            continuation.resume(totalSteps)
        } else {
            val totalSteps = (value as Number).toLong()
            show("TodayStep accelerometer wave step count=$totalSteps")
            if (totalSteps < 2L) {
                return
            }
            if (!continuation.isActive) {
                return
            }
            val owner = detector as TodayStepCounterSourceProvider
            owner.sensorManager.unregisterListener(
                listenerRef.element
                    ?: throw UninitializedPropertyAccessException("lateinit property listener has not been initialized")
            )
            continuation.resume(totalSteps)
        }
    }
}
