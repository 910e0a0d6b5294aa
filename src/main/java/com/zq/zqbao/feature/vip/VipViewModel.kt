package com.zq.zqbao.feature.vip

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.init.UserRepository
import com.google.gson.Gson
import com.zq.zqbao.data.local.db.dao.UserDao
import com.zq.zqbao.data.remote.api.ApiService
import com.zq.zqbao.data.remote.model.VipConfigItem
import com.zq.zqbao.data.remote.model.VipInfo
import config.AdConfig
import events.EventNames
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.NavigationHelper
import tracking.EventTracker

/** The VIP level page (vip_level) and the level description (fuli_level_desc): the level table and where the user stands. */
data class VipUiState(
    val loading: Boolean = true,
    val levels: List<VipConfigItem> = emptyList(),
    val info: VipInfo? = null,
    val error: String? = null,
) {
    /** How far the user is from the previous level to the next, 0..1; 1 at the top level. */
    val progress: Float
        get() {
            val i = info ?: return 0f
            val next = i.nextLevelCoins ?: return 1f
            val from = levels.firstOrNull { it.level == i.level }?.minCoins ?: 0.0
            return if (next <= from) 1f else ((i.earnedCoins - from) / (next - from)).toFloat().coerceIn(0f, 1f)
        }
}

class VipViewModel(
    private val userDao: UserDao,
    private val adConfig: AdConfig,
    private val apiService: ApiService,
    private val userRepository: UserRepository,
    private val eventTracker: EventTracker,
) : ViewModel() {
    private val _uiState = MutableStateFlow(VipUiState())
    val uiState: StateFlow<VipUiState> = _uiState.asStateFlow()

    /** Loads the table and the user's standing; the table is cached for the mine page. A failure keeps what was shown. */
    fun load() {
        _uiState.update { it.copy(loading = true, error = null) }
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                runCatching { apiService.vipConfig().let { r -> r.data.takeIf { r.isSuccess } ?: throw IllegalStateException(r.msg ?: "加载会员等级失败") } }
            }
            result.onSuccess { config ->
                val levels = config.levels.sortedBy { it.order }
                adConfig.saveVipList(Gson().toJson(levels))
                track(4001, "level=${config.info.level}")
                _uiState.update { it.copy(loading = false, levels = levels, info = config.info) }
            }
            result.onFailure { e -> _uiState.update { it.copy(loading = false, error = e.message ?: "加载会员等级失败") } }
        }
    }

    /** "联系客服" on the VIP page: the customer-service chat as the stored user, from vip_level. */
    fun contactService(context: Context) {
        viewModelScope.launch { NavigationHelper.openCustomerService(context, userDao.getUser(), "vip_level") }
    }

    /** The signed-in user's name for the customer-service chat; the stored user first, else a fresh user/config. */
    suspend fun customerName(): String? =
        userDao.getUser()?.name ?: userRepository.refreshUserInfo().getOrNull()?.user?.name

    fun track(eventId: Int, detail: String) {
        val name = EventNames.nameOf(eventId)
        eventTracker.track(eventId, if (detail.isBlank()) name else "$name: $detail")
    }
}
