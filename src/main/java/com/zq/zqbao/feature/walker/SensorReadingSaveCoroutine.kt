/*
 * Reports a sensor reading to the service as relative steps. Unlike the other save coroutines, it
 * also passes bootIdHash along.
 */
package com.zq.zqbao.feature.walker

class SensorReadingSaveCoroutine(
    private val service: WalkerStepTrackingService,
    private val reading: SensorStepReading
) {
    suspend fun run() {
        service.reportRelativeSteps(
            "sensor",
            RealtimeStepReading(reading.source, reading.todaySteps, reading.stepDate, reading.baseline, reading.rawValue, reading.bootIdHash),
            "realtime_sensor_event"
        )
    }
}
