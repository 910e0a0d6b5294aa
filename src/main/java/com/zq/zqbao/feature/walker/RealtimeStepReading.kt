package com.zq.zqbao.feature.walker

/** A realtime reading of a step source, as the tracking service reports it (baseline before raw value). */
@Suppress("FunctionName")
fun RealtimeStepReading(source: String, todaySteps: Long, stepDate: String?, baseline: Long?, rawValue: Long?, bootIdHash: String? = null) =
    WalkerStepReading(source, todaySteps, stepDate, rawValue, baseline, bootIdHash)
