/*
 * Holds preformatted date, duration and amount text for one income record.
 */
package com.zq.zqbao.feature.sleep

data class SleepIncomeRecordUiState(
    val dateText: String,
    val durationText: String,
    val amount: String
)
