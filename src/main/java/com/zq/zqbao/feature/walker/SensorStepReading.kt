package com.zq.zqbao.feature.walker

/** A daily total from the device's step sensors; the second set of names is the reader's view. */
data class SensorStepReading(
    val steps: Long,
    val rawCounter: Long?,
    val baselineRaw: Long?,
    val date: String,
    val source: String,
    val bootIdHash: String?,
) {
    val todaySteps: Long get() = steps
    val stepDate: String get() = date
    val rawValue: Long? get() = rawCounter
    val baseline: Long? get() = baselineRaw
}

/** Returns this reading with today's steps replaced, e.g. by the count since today's start. */
fun WalkerStepReading.withTodaySteps(steps: Long): WalkerStepReading = copy(todaySteps = steps)

/** Log lines of the step source reader. */
internal fun String.d() = AppLog.d(this)
