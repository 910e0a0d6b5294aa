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

/** One walker income row as shown: the day, what was walked and the coins it gave. */
data class WalkerEventState(val date: String, val reason: String, val amount: String)

typealias IncomeRecord = WalkerEventState

/** Whether the income records were loaded from the server. */
enum class RecordsLoadState { IDLE, LOADING, LOADED }
