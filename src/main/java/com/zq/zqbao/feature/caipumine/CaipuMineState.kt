/*
 * ViewModel that exposes values read from AdConfig as StateFlows: cached VIP and config lists
 * parsed from JSON, rate gates, bottom-tab visibility, loading, message and feed-ad state.
 * Construction launches initialSync, loads both caches, refreshes the rates and forces a user
 * reload. refreshUserInfo throttles reloads and lets only one loadJob run at a time. A generation
 * counter ties the feed-ad state to one load: invalidateLoad increments it, and onSplashTimeout
 * drops timeouts that carry an older value. reRegisterGuest replaces the account with a new guest,
 * stores its tokens and user fields, then re-caches the splash placement config.
 */
package com.zq.zqbao.feature.caipumine

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zq.zqbao.data.local.db.dao.UserDao
import com.zq.zqbao.data.remote.model.AdPlacementData
import com.zq.zqbao.data.remote.model.AdPlacementGroupItem
import com.zq.zqbao.data.remote.model.TrackResponse
import com.zq.zqbao.data.remote.model.UserInfo
import com.zq.zqbao.data.remote.model.resolvedPlacementGroupItems
import com.zq.zqbao.data.remote.model.shouldShowBottomTab
import app.ads2.AdConfigRepository
import app.ads2.AdHelper
import app.ads2.AdType
import config.AppInfo
import events.EventNames
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import music.BgMusicManager
import config.AdConfig
import tracking.DeviceIds as DeviceInfo
import tracking.EventTracker
import app.init.UserRepository

class CaipuMineState(
    private val userDao: UserDao,
    val prefs: AdConfig,
    private val userRepository: UserRepository,
    bgMusicManager: BgMusicManager,
    private val advRequest: AdConfigRepository,
    val advHelper: AdHelper,
    @JvmField val eventTracker: EventTracker
) : ViewModel() {

    private val _cachedUserState = MutableStateFlow<TrackResponse?>(null)

    val cachedUser: StateFlow<TrackResponse?> = _cachedUserState.asStateFlow()



    /**
     * Holds untyped Gson values and stays empty until loadCachedVipList parses a non-empty cache.
     */
    private val _vipListState = MutableStateFlow<List<Any>>(emptyList())
    val vipList: StateFlow<List<Any>> = _vipListState.asStateFlow()

    /**
     * Read by nothing shown here; only loadCachedConfigList writes to it.
     */
    private val _configListState = MutableStateFlow<List<Any>>(emptyList())



    private val _appRateState = MutableStateFlow(prefs.getAppRateGate())
    val appRate: StateFlow<Double> = _appRateState.asStateFlow()
    private val _dhRateState = MutableStateFlow(prefs.getDhRate())
    val dhRate: StateFlow<Double> = _dhRateState.asStateFlow()
    /**
     * Shows the tab only while the app rate is below 1.0, so 0.5 gives true and 1.0 gives false;
     * updateRateState applies the same rule again.
     */
    private val _showBottomTabState = MutableStateFlow(_appRateState.value < 1.0)
    val showBottomTab: StateFlow<Boolean> = _showBottomTabState.asStateFlow()
    private val _loadingState = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loadingState.asStateFlow()
    private val _messageState = MutableStateFlow<String?>(null)
    val message: StateFlow<String?> = _messageState.asStateFlow()

    /**
     * Every reset carries a generation value, so the UI can tell which load a state belongs to.
     */
    private val _splashState = MutableStateFlow(MineFeedAdUiState(0L, 4))
    val splash: StateFlow<MineFeedAdUiState> = _splashState.asStateFlow()

    private val gson = Gson()

    private var loadJob: Job? = null
    var cancelJob: Job? = null
    private var lastLoadTime = 0L
    private val _flagList = MutableStateFlow(true)

    /**
     * Incremented by each invalidateLoad; onSplashTimeout compares its gen argument against this
     * value.
     */
    var generation = 0L




    /**
     * The launched sync runs asynchronously, while the cache loads and the rate refresh finish
     * before the forced user reload starts.
     */
    init {
        viewModelScope.launch { initialSync() }
        _flagList.value = prefs.isFlagEnabled()
        loadCachedVipList()
        loadCachedConfigList()
        updateRateState()
        refreshUserInfo(forceRefresh = true)
    }

    /**
     * Incrementing generation first makes any pending onSplashTimeout from the previous load a
     * no-op; after that the job is cancelled, the "default" feed is destroyed and the state is
     * reset to the new generation.
     */
    fun invalidateLoad() {
        generation++
        cancelJob?.cancel()
        cancelJob = null
        advHelper.destroyFeed("default")
        _splashState.value = MineFeedAdUiState(generation, 0)
    }

    fun onSplashTimeout(gen: Long) {
        // Ignore timeouts from an outdated load
        if (gen != generation) return
        advHelper.destroyFeed("default")
        _splashState.value = MineFeedAdUiState(gen, 0)
    }

    /**
     * Destroys the feed ad and resets its state before the ViewModel goes away.
     */
    override fun onCleared() {
        invalidateLoad()
        super.onCleared()
    }

    /**
     * A null or empty cache returns early and keeps the current list; a parse failure is logged
     * and also keeps it.
     */
    fun loadCachedVipList() {
        val cache = prefs.getCachedVipListJson()
        if (cache.isNullOrEmpty()) return
        try {
            val list: List<Any> = gson.fromJson(cache, object : TypeToken<List<Any>>() {}.type)
            _vipListState.value = list
        } catch (e: Exception) {
            "解析缓存VIP配置失败: ${e.message}".dTestC()
        }
    }

    fun loadCachedConfigList() {
        val cache = prefs.getCachedConfigListJson()
        if (cache.isNullOrEmpty()) return
        try {
            val list: List<Any> = gson.fromJson(cache, object : TypeToken<List<Any>>() {}.type)
            _configListState.value = list
        } catch (e: Exception) {
            "解析缓存系统配置失败: ${e.message}".dTestC()
        }
    }

    private suspend fun initialSync() {
        syncSystemConfigsFromDb()
    }

    /** Shows the account stored on the device until the server answers. */
    private suspend fun syncSystemConfigsFromDb() {
        val user = userDao.getUser() ?: return
        if (_cachedUserState.value == null) {
            _cachedUserState.value = TrackResponse(
                UserInfo(user.id, user.uid, user.account, user.name, user.avatar, user.code),
                prefs.getAccessToken().orEmpty(), userId = user.id,
            )
        }
    }

    /** Reloads the user and their VIP and config lists from user/config, then the cached lists and rates. */
    private suspend fun loadUserInfo() {
        _loadingState.value = true
        userRepository.fetchAppInitConfig().onSuccess { config ->
            _cachedUserState.value = TrackResponse(config.user, prefs.getAccessToken().orEmpty(), userId = config.user.id)
            loadCachedVipList()
            loadCachedConfigList()
            updateRateState()
        }.onFailure { e ->
            _messageState.value = e.message ?: "加载用户信息失败"
        }
        _loadingState.value = false
    }

    /**
     * Suspends, so it must be called from a coroutine. The device id comes from the repository's
     * context and the Android id from the context passed in. Null name, avatar or code is stored
     * as an empty string, and the refresh token is saved only when one is present. Both outcomes
     * set the message flow.
     */
    suspend fun reRegisterGuest(context: Context) {
        val deviceId = DeviceInfo.getDeviceId(userRepository.context)
        val channel = AppInfo.channel
        val androidId = DeviceInfo.getAndroidId(context)
        val deviceToken = userRepository.fetchDeviceToken()
        userRepository.registerGuest(
            channel = channel,
            deviceToken = deviceToken,
            deviceId = deviceId,
            androidId = androidId
        ).onSuccess { response ->
            prefs.saveAccessToken(response.accessToken)
            response.refreshToken?.let { prefs.saveRefreshToken(it) }
            prefs.saveUser(
                response.user.id,
                response.user.uid,
                response.user.account,
                response.user.name ?: "",
                response.user.avatar ?: "",
                response.user.code ?: ""
            )
            userRepository.saveLoginResponse(response)
            recacheSplashAdConfig()
            _messageState.value = "账户已注销，已为您创建新的游客账号"
            "重新注册游客成功：uid=${response.user.uid}".dTestC()
        }.onFailure { e ->
            _messageState.value = "重新注册失败: ${e.message}"
            "重新注册游客失败: ${e.message}".dTestC()
        }
    }

    /**
     * Returns without writing anything when fetchPlacement yields null. For example, fk 2 is
     * stored as 0. Writes happen in a fixed order: fk, then group items, then the bottom-tab flag,
     * which is computed from the clamped fk.
     */
    suspend fun recacheSplashAdConfig() {
        val data: AdPlacementData = advRequest.fetchPlacement(
            AdType.SPLASH, "home_splash", true, 1, "home_splash", "ad_reward"
        ) ?: return
        // Only 0 and 1 are valid fk values; anything else falls back to 0
        val fk = data.fk.takeIf { it == 0 || it == 1 } ?: 0
        prefs.saveFk(fk, "cancel-account/home_splash", data.effectiveRole)
        val items: List<AdPlacementGroupItem> = data.resolvedPlacementGroupItems()
        prefs.savePlacementGroupItems(items)
        prefs.saveShowBottomTab(data.shouldShowBottomTab(0, fk))
        ("注销后已重新缓存开屏广告位配置: fk=$fk, tokenRole=${data.tokenRole}, effectiveRole=${data.effectiveRole}" +
            ", fkSource=${data.fkSource ?: ""}, wxappId=${data.wxappId ?: ""}, mineFeedAdOpen=${data.mineFeedAdOpen}").dTestC()
    }

    /**
     * Example: the last load was at 10_000 ms and a non-forced call comes at 20_000 ms; the gap of
     * 10_000 falls inside the window, so only the rates are refreshed. A negative gap (clock moved
     * back) falls outside the range and reloads. Even a forced call returns while loadJob is
     * active, and lastLoadTime is updated only when a job actually starts.
     */
    fun refreshUserInfo(forceRefresh: Boolean) {
        val now = System.currentTimeMillis()
        // Skip a reload within 15 seconds of the last one
        if (!forceRefresh && (now - lastLoadTime) in 0L until 15_000L) {
            updateRateState()
            return
        }
        if (loadJob != null && loadJob!!.isActive) {
            return
        }
        lastLoadTime = now
        loadJob = viewModelScope.launch {
            loadUserInfo()
        }
    }

    /**
     * Reads fresh values from prefs on every call, so it sees changes made elsewhere.
     */
    fun updateRateState() {
        _appRateState.value = prefs.getAppRateGate()
        _dhRateState.value = prefs.getDhRate()
        _showBottomTabState.value = _appRateState.value < 1.0
        "我的页 VIP/邀好友区域显示状态刷新: appRateGate=${_appRateState.value}, dhrate=${_dhRateState.value}, show=${_showBottomTabState.value}".dTestC()
    }

    /**
     * Both customer-service titles map to 3003. An unknown title gets no specific event, but every
     * click also records the generic 3008 event through trackEvent.
     */
    fun onMenuClick(title: String) {
        val eventId = when (title) {
            "邀请好友" -> 3002
            "联系客服" -> 3003
            "在线客服" -> 3003
            "意见反馈" -> 3004
            "用户协议" -> 3005
            "隐私协议" -> 3006
            "退出登录" -> 3007
            else -> null
        }
        eventId?.let { eventTracker.track(it, null) }
        trackEvent("menu_click", "title=$title")
    }

    /**
     * For example, action "menu_click" with extra "title=X" gives "action=menu_click,title=X"; a
     * blank extra drops the comma, and a null action is appended as "null".
     */
    fun trackEvent(action: String?, extra: String) {
        val content = buildString {
            append("action=").append(action)
            if (extra.isNotBlank()) append(",").append(extra)
        }
        eventTracker.track(3008, "${EventNames.nameOf(3008)}: $content")
    }

    /** The pending message, for the Java effects that show and clear it. */
    @JvmField val messageState: MutableStateFlow<String?> = _messageState

    /** The feed ad's state, for the load that writes it. */
    val splashState: MutableStateFlow<MineFeedAdUiState> get() = _splashState
}
