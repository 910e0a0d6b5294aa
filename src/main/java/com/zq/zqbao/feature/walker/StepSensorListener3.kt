/*
 * Turns raw Android step sensor events into step readings. Each event goes to the owning
 * StepCountProvider, which either converts a cumulative counter value or adds detector steps. The
 * result is then passed to the provider's dispatch method along with the callback.
 */
package com.zq.zqbao.feature.walker

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener

/** 实时传感器：监听 StepCounter（kind 为 0）/StepDetector 事件并分发步数。 */
class StepSensorListener3(private val owner: StepCountProvider, private val callback: DeliverCallback, private val kind: Int) : SensorEventListener {
    override fun onSensorChanged(event: SensorEvent) {
        if (kind == 0) {
            // The largest value in the event is used and truncated to a whole number. An event
            // with no values is dropped without dispatching.
            val counter = event.values.maxOrNull()?.toLong() ?: return
            val reading = owner.readCounter(counter)
            debugLog("Jamie realtime counter raw=$counter, todaySteps=${reading.todaySteps}, baseline=${reading.baseline}, timestamp=${event.timestamp}")
            owner.dispatch(reading, callback)
            return
        }
        val value = event.values.maxOrNull() ?: 0f
        // Detector events with a zero or negative value are ignored.
        if (value <= 0f) return
        // Each accepted detector event counts as exactly one step, whatever its value. It is
        // stamped with the provider's clock, not event.timestamp.
        val reading = owner.stepsFromDetector(1L, StepCountProvider.nowMillis())
        debugLog("Jamie realtime detector value=$value, todaySteps=${reading.todaySteps}, timestamp=${event.timestamp}")
        owner.dispatch(
            reading,
            callback
        )
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        val type = if (kind == 0) "counter" else "detector"
        debugLog("Jamie realtime ${type} accuracy sensor=${StepCountProvider.describeSensor(sensor)}, accuracy=$accuracy")
    }
}

/** 调试日志：只拼接文案，不输出。 */
private fun debugLog(message: String) = Unit
