/*
 * My invitations (my_invitation): the agent's invite code, how many friends it invited and what
 * they brought in, loaded from the agent home; the invite button asks the screen to open
 * invite_friend.
 */
package com.zq.zqbao.feature.agent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zq.zqbao.data.remote.model.AgentHomeResponse
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import tracking.EventTracker

data class MyInvitationUiState(val isLoading: Boolean = true, val data: AgentHomeResponse? = null, val errorMessage: String? = null)

class AgentHistoryState(
    private val repository: AgentRepository,
    private val eventTracker: EventTracker
) : ViewModel() {
    private val _uiState = MutableStateFlow(MyInvitationUiState())
    val uiState: StateFlow<MyInvitationUiState> = _uiState.asStateFlow()
    private val _navigation = MutableSharedFlow<String>(extraBufferCapacity = 1)
    /** Routes the screen should open. */
    val navigation: SharedFlow<String> = _navigation.asSharedFlow()

    init {
        load(this)
    }

    internal suspend fun fetch() {
        _uiState.value = _uiState.value.copy(isLoading = true, errorMessage = null)
        repository.refresh()
            .onSuccess { _uiState.value = MyInvitationUiState(isLoading = false, data = it) }
            .onFailure { _uiState.value = _uiState.value.copy(isLoading = false, errorMessage = it.message) }
    }

    companion object {
        @JvmStatic
        fun trackEvent(state: AgentHistoryState, name: String) = state.eventTracker.trackEvent(name, "")

        @JvmStatic
        fun load(state: AgentHistoryState) {
            state.viewModelScope.launch { state.fetch() }
        }

        /** The invite button: opens invite_friend. */
        @JvmStatic
        fun performAction(state: AgentHistoryState) {
            trackEvent(state, "my_invitation_invite_click")
            state._navigation.tryEmit("invite_friend")
        }
    }
}
