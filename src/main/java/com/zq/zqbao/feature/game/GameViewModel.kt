package com.zq.zqbao.feature.game

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zq.zqbao.data.remote.api.ApiService
import com.zq.zqbao.data.remote.model.Game
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import util.ToastUtils

/** The game list's state: the server's games, whether they are loading, and the last load's error. */
data class GameListState(
    val games: List<Game> = emptyList(),
    val loading: Boolean = false,
    val error: String? = null,
)

/** The game list: loads the games from app/game/list; a failed load keeps the games already shown. */
class GameViewModel(private val context: Context, private val apiService: ApiService) : ViewModel() {
    private val state = MutableStateFlow(GameListState(loading = true))
    val uiState: StateFlow<GameListState> = state

    init {
        refresh()
    }

    fun refresh() {
        state.update { it.copy(loading = true, error = null) }
        viewModelScope.launch {
            val result = runCatching { apiService.gameList() }
            result.exceptionOrNull()?.let { if (it is CancellationException) throw it }
            val response = result.getOrNull()
            if (response != null && response.isSuccess) {
                state.update { it.copy(games = response.data.orEmpty(), loading = false) }
            } else {
                val message = response?.msg ?: result.exceptionOrNull()?.message ?: "获取游戏列表失败"
                state.update { it.copy(loading = false, error = message) }
                ToastUtils.show(context, 0, message)
            }
        }
    }
}
