package com.zq.zqbao.feature.vitality

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zq.zqbao.data.local.db.dao.UserDao
import com.zq.zqbao.data.remote.api.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext
import tracking.EventTracker

/** The DispatchAction and CaipuDeferredAction casts name the vitality ViewModel so. */
typealias VitalityViewModel = VitalityParams

/** One source of today's vitality (sleep, meals, steps, quiz): the points earned of its [target]. */
data class VitalityItem(val key: String = "", val title: String = "", val points: Int = 0, val target: Int = 0) {
    val done: Boolean get() = target in 1..points
}

/** Today's vitality: the total, its level and the items it is made of. */
data class VitalityPageResponse(val total: Int = 0, val level: String = "", val date: String = "", val items: List<VitalityItem> = emptyList())

/**
 * The vitality page: today's vitality as the server counts it from what the user did. It reads only
 * for a signed-in user (one in [userDao]); [refresh] does nothing while a read is running.
 */
class VitalityParams(
    private val userDao: UserDao,
    private val apiService: ApiService,
    eventTracker: EventTracker,
) : ViewModel() {
    @JvmField val reporter = eventTracker

    val isEnabled: StateFlow<Boolean> = userDao.observeUser().map { it != null }.stateIn(viewModelScope, SharingStarted.Eagerly, false)
    val isRefreshing = MutableStateFlow(false)
    val page = MutableStateFlow<VitalityPageResponse?>(null)
    val error = MutableStateFlow<String?>(null)
    /** Whether the item list is shown in full. */
    val expanded = MutableStateFlow(false)

    /** Reads today's vitality; [initial] marks the page's first read (reported as such). */
    suspend fun refresh(initial: Boolean) {
        if (isRefreshing.value) return
        isRefreshing.value = true
        try {
            if (withContext(Dispatchers.IO) { userDao.getUser() } == null) {
                error.value = "请先登录"
                return
            }
            val response = withContext(Dispatchers.IO) { runCatching { apiService.vitalityPage() } }
            response.onSuccess {
                if (it.isSuccess && it.data != null) {
                    page.value = it.data
                    error.value = null
                    reporter.report(if (initial) 6000 else 6004, "total=${it.data.total}")
                } else error.value = it.msg ?: "加载失败"
            }.onFailure { error.value = it.message ?: "网络异常，请稍后重试" }
        } finally {
            isRefreshing.value = false
        }
    }

    fun toggleExpanded() {
        expanded.value = !expanded.value
    }
}
