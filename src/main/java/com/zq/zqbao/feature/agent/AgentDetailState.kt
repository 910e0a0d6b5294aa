/*
 * The invite rules (agent_invite_rules): the rules page and the agent's own invite code, loaded
 * from app/agent/home, shown above it.
 */
package com.zq.zqbao.feature.agent

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import tracking.EventTracker

class AgentDetailState(
    private val repository: AgentRepository,
    private val eventTracker: EventTracker
) : ViewModel() {
    val rulesUrl = "https://activity.example/rules.html"
    private val _inviteCode = MutableStateFlow<String?>(null)
    val inviteCode: StateFlow<String?> = _inviteCode.asStateFlow()

    init {
        eventTracker.trackEvent("agent_rules_open", "")
        viewModelScope.launch { repository.refresh().onSuccess { _inviteCode.value = it.inviteCode.ifEmpty { null } } }
    }
}
