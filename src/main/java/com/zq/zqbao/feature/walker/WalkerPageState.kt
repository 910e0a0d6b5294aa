package com.zq.zqbao.feature.walker

/** Where the walker page is: nothing asked yet, a server call running, or showing its data. */
sealed interface WalkerPageState {
    data object Idle : WalkerPageState
    data object Loading : WalkerPageState
    data object Ready : WalkerPageState
}

/** The walker page's overlay: income records, the rules, or the coins just exchanged. */
sealed interface WalkerDialogState {
    data object Income : WalkerDialogState
    data object Rules : WalkerDialogState
    data class Reward(val coins: Long, val steps: Long) : WalkerDialogState
}

/** One walker income row: the day, the steps exchanged and the coins they gave. */
data class IncomeRecord(val date: String, val steps: Long, val coins: Long)
