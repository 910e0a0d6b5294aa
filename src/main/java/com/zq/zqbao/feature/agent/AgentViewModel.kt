/*
 * The agent home (invite_friend, agent_home, agent_invitation): the agent's invite code, share
 * data, balance and income from app/agent/home, the signed-in user from Room, and the share
 * actions (WeChat chat or Moments through ShareChannelAction, copy the invite link).
 */
package com.zq.zqbao.feature.agent

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.init.UserRepository
import com.zq.zqbao.data.local.db.entity.UserEntity
import com.zq.zqbao.data.local.db.dao.UserDao
import com.zq.zqbao.data.remote.model.AgentHomeResponse
import config.AdConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import tracking.EventTracker
import util.ToastUtils
import wechat.WechatManager

data class AgentHomeUiState(val isLoading: Boolean = true, val data: AgentHomeResponse? = null, val errorMessage: String? = null)

class AgentViewModel(
    private val repository: AgentRepository,
    private val userRepository: UserRepository,
    userDao: UserDao,
    adConfig: AdConfig,
    val wechatManager: WechatManager,
    private val eventTracker: EventTracker
) : ViewModel() {
    private val context: Context = adConfig.context
    private val _uiState = MutableStateFlow(AgentHomeUiState())
    val uiState: StateFlow<AgentHomeUiState> = _uiState.asStateFlow()
    val user: StateFlow<UserEntity?> = userDao.observeUser().stateIn(viewModelScope, SharingStarted.Eagerly, null)

    init {
        reload()
    }

    fun reload() {
        viewModelScope.launch { load() }
    }

    internal suspend fun load() {
        _uiState.value = _uiState.value.copy(isLoading = true, errorMessage = null)
        repository.refresh()
            .onSuccess { _uiState.value = AgentHomeUiState(isLoading = false, data = it) }
            .onFailure { _uiState.value = _uiState.value.copy(isLoading = false, errorMessage = it.message) }
    }

    /** The share sheet reports the channel the user picked. */
    fun onShareChannel(channel: String) = eventTracker.trackEvent("agent_share_click", "channel=$channel")

    /** Copies the invite link (or, without one, the invite code) to the clipboard. */
    fun copyInviteLink() {
        val data = _uiState.value.data ?: return
        val text = data.shareInfo.shareUrl.ifEmpty { data.inviteCode }
        if (text.isEmpty()) return
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("invite", text))
        eventTracker.trackEvent("agent_copy_link", "")
        ToastUtils.show(context, 0, "邀请链接已复制")
    }
}
