/*
 * Forwards accelerometer events to a step filter and logs accuracy changes through the owning
 * provider. Kind 0 pairs a StepDetector with a DylanStepCountProvider. Any other kind pairs a
 * StepDetector2 with a TodayStepCounterSourceProvider. Mismatched arguments throw
 * ClassCastException on the first callback.
 */
package com.zq.zqbao.feature.walker

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener

class AccelerometerListener2(private val kind: Int, private val filter: Any, private val detector: Any) : SensorEventListener {
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        if (kind == 0) {
            val owner = detector as DylanStepCountProvider
            show("Dylan accelerometer accuracy sensor=${owner.describeSensor(sensor)}, accuracy=$accuracy")
        } else {
            val owner = detector as TodayStepCounterSourceProvider
            show("TodayStep accelerometer accuracy sensor=${owner.describeSensor(sensor)}, accuracy=$accuracy")
        }
    }

    /**
     * Every event is passed on unchanged, and the filter does the counting.
     */
    override fun onSensorChanged(event: SensorEvent) {
        if (kind == 0) {
            (filter as StepDetector).onSensorEvent(event)
        } else {
            (filter as StepDetector2).onSensorChanged(event)
        }
    }
}
