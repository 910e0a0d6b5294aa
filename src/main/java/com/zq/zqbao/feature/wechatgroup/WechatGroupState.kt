package com.zq.zqbao.feature.wechatgroup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The group dialog's state; Java callers read its fields. */
data class WechatGroupUiState(
    @JvmField val loading: Boolean = false,
    @JvmField val requesting: Boolean = false,
    @JvmField val joined: Boolean = false,
    @JvmField val title: String = "",
    @JvmField val imageUrl: String = "",
    @JvmField val error: String? = null,
)

/** The `wechat_group` dialog's ViewModel: loads the group's name and QR image url. */
class WechatGroupState(val repository: WechatGroupRepository) : ViewModel() {
    private val state = MutableStateFlow(WechatGroupUiState(loading = true))
    @JvmField
    val uiState: StateFlow<WechatGroupUiState> = state

    init {
        load()
    }

    fun load() {
        state.update { it.copy(loading = true, error = null) }
        viewModelScope.launch {
            repository.info()
                .onSuccess { info -> state.update { it.copy(loading = false, title = info.title, imageUrl = info.imageUrl) } }
                .onFailure { e -> state.update { it.copy(loading = false, error = e.message ?: "获取群信息失败") } }
        }
    }
}
