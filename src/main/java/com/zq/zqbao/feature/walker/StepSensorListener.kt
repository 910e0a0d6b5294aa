/*
 * A one-shot listener that passes the first sensor reading to a suspended coroutine and then
 * unregisters itself.
 */
package com.zq.zqbao.feature.walker

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuation

internal class StepSensorListener(
    private val resumedFlag: Ref.BooleanRef,
    private val continuation: CancellableContinuation<Long?>,
    private val dylanProvider: DylanStepCountProvider,
    private val tag: String,
) : SensorEventListener {
    override fun onSensorChanged(event: SensorEvent) {
        // The shared flag and the isActive check let only the first event resume, and never after
        // cancellation.
        if (!resumedFlag.element && continuation.isActive) {
            resumedFlag.element = true
            dylanProvider.sensorManager.unregisterListener(this)
            // The first value is truncated to Long; an empty values array resumes with null.
            val raw = event.values.firstOrNull()?.toLong()
            "Dylan $tag event raw=$raw, values=${event.values.joinToString()}, accuracy=${event.accuracy}".d()
            continuation.resume(raw)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        "Dylan $tag accuracy sensor=${dylanProvider.describeSensor(sensor)}, accuracy=$accuracy".d()
    }
}
