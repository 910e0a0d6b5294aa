/*
 * One source's step count for today; fields other than source and todaySteps are optional.
 */
package com.zq.zqbao.feature.walker

data class WalkerStepReading(
    val source: String,
    val todaySteps: Long,  // 步数值
    val stepDate: String? = null,
    val rawValue: Long? = null,
    val baseline: Long? = null,
    val bootIdHash: String? = null
)
