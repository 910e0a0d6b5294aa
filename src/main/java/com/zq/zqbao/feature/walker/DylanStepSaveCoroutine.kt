/*
 * Reports a Dylan step-count reading to the service as relative steps, tagged with its own source
 * name and event reason.
 */
package com.zq.zqbao.feature.walker

class DylanStepSaveCoroutine(
    private val service: WalkerStepTrackingService,
    private val reading: DylanStepReading
) {
    suspend fun run() {
        service.reportRelativeSteps(
            "dylan_step_count",
            RealtimeStepReading(reading.source, reading.todaySteps, reading.stepDate, reading.baseline, reading.rawValue),
            "realtime_dylan_step_count_event"
        )
    }
}
