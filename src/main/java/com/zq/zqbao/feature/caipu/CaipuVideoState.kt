package com.zq.zqbao.feature.caipu

import com.zq.zqbao.feature.fuli.FuliTaskState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** A swipe reward for the feed's coin dialog: its number, the coins won and the balance after. */
data class VideoDialogPayload(val id: Long, val coinAmount: Double, val coinBalance: Double)

/** The chests of the recipe home, sorted by type, and when the push that gave them arrived. */
data class CaipuUiState(val items: List<FuliTaskState>, val updatedAt: Long)

/** A chest ad preparation's answer: whether the ad may be shown, for which chest type, and the server's message. */
data class AdRecord(val success: Boolean, val type: Int, val message: String)

/** The coin balance as the server last reported it, as text ("" until the first report). */
class CoinBalanceCache {
    private val state = MutableStateFlow("")
    val balance: StateFlow<String> = state.asStateFlow()

    fun update(balance: String) {
        state.value = balance
    }
}
