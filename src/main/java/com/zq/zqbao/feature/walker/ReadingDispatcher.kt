/*
 * Routes a reading to the matching save coroutine by kind: 0 is a SensorStepReading, 1 a
 * TodayStepCounterReading, and any other kind a DylanStepReading. Each save is launched on the
 * service scope, so invoke returns before the report completes.
 */
package com.zq.zqbao.feature.walker

import kotlinx.coroutines.launch

class ReadingDispatcher(
    private val service: WalkerStepTrackingService,
    private val kind: Int
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                // A value whose type does not match kind throws ClassCastException here, before
                // anything is launched.
                val reading = value as SensorStepReading
                service.scope.launch {
                    SensorReadingSaveCoroutine(service, reading).run()
                }
            }

            1 -> {
                val reading = value as TodayStepCounterReading
                service.scope.launch {
                    TodayStepSaveCoroutine(service, reading).run()
                }
            }

            else -> {
                val reading = value as DylanStepReading
                service.scope.launch {
                    DylanStepSaveCoroutine(service, reading).run()
                }
            }
        }
    }
}
