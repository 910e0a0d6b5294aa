/*
 * Holds one income record's date, duration and amount as display text.
 */
package com.zq.zqbao.feature.walker

data class WalkerIncomeRecordUiState(
    val dateText: String,
    val durationText: String,
    val amount: String
)
