/*
 * Reports a today-step-counter reading to the service as relative steps, copying source, steps,
 * date, baseline and raw value into a RealtimeStepReading.
 */
package com.zq.zqbao.feature.walker

class TodayStepSaveCoroutine(
    private val service: WalkerStepTrackingService,
    private val reading: TodayStepCounterReading
) {
    suspend fun run() {
        service.reportRelativeSteps(
            "today_step_counter",
            RealtimeStepReading(reading.source, reading.todaySteps, reading.stepDate, reading.baseline, reading.rawValue),
            "realtime_today_step_counter_event"
        )
    }
}
