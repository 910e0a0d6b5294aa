/*
 * Backs the recipe video home feed. Loads video pages from CaipuVideoRepository into a merged,
 * de-duplicated list, and mirrors the cached ad policy and review flag into state flows for the
 * UI. Page responses feed handlePageResponse, which rebuilds feedItems and then calls
 * rebuildDisplayList to place pending widgets between the videos. A socket listener re-reads the
 * review flag on connect and on "reviewMode" messages. onCleared unwinds the shared ad state
 * (sessions, preloads, the DRAW native ad) that init also resets.
 */
package com.zq.zqbao.feature.caipu

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads2.AdConfigRepository
import app.ads2.AdFlowController
import app.ads2.AdSessionTracker
import app.ads2.AdType2
import app.ads2.GromoreAdManager
import app.ads2.RewardedAdPromptHandler
import com.zq.zqbao.data.local.db.dao.UserDao
import com.zq.zqbao.data.remote.model.AdPlacementData
import com.zq.zqbao.data.remote.model.CaipuVideoListResponse
import com.zq.zqbao.data.remote.websocket.IMessageListener
import com.zq.zqbao.data.remote.websocket.Message
import com.zq.zqbao.data.remote.websocket.SocketHelper
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import config.AdConfig
import tracking.EventTracker
import app.init.UserRepository
import events.EventNames as ResourceStrings

/**
 * Ad flow and prompt handlers are constructor parameters only and are not kept as fields.
 */
class CaipuWsHandler @Inject constructor(
    internal val recipeRepository: CaipuVideoRepository,
    internal val userRepository: UserRepository,
    private val userDao: UserDao,
    internal val appPreferences: AdConfig,
    internal val advRequest: AdConfigRepository,
    private val advHelper: GromoreAdManager,
    fuliRewardAdChainManager: AdFlowController,
    rewardedAdPromptCenter: RewardedAdPromptHandler,
    internal val socketHelper: SocketHelper,
    private val eventTracker: EventTracker,
    internal val appContext: Context
) : ViewModel() {

    /**
     * Merged video list across all loaded pages, in page order with duplicate sort values removed;
     * displayItems is derived from it.
     */
    internal val feedItems = MutableStateFlow<List<VideoEntry>>(emptyList())
    val displayItems = MutableStateFlow<List<HomeFeedListItem>>(emptyList())
    val emptyState = MutableStateFlow(false)
    val toastMessage = MutableStateFlow<String?>(null)
    internal val interstitialShowing = MutableStateFlow(false)
    /**
     * Starts at "0"; nothing in this class changes it.
     */
    val pageKeyState = MutableStateFlow("0")
    val selectedState = MutableStateFlow<VideoEntry?>(null)
    val progressState = MutableStateFlow(PageProgress(emptyList(), 0L))
    val dhRateState = MutableStateFlow(appPreferences.getDhRate())
    val rewardedEcpmState = MutableStateFlow(appPreferences.getRewardedEcpmYuan())
    /**
     * Seeded from the cached review flag, with a missing flag treated as 0 (off).
     */
    val reviewModeState = MutableStateFlow((appPreferences.getReviewFk() ?: 0) == 1)
    /**
     * True only when freshReviewKey accepts the cached flag; connection loss or a socket error
     * sets it back to false.
     */
    val reviewModeReady = MutableStateFlow(false)

    /**
     * Mapped entries per page number; a page that maps to no playable videos is never stored.
     */
    internal val pages = LinkedHashMap<Int, List<VideoEntry>>()
    /**
     * Every page number answered, including pages whose list was empty after filtering.
     */
    internal val loadedPages = linkedSetOf<Int>()
    /**
     * Default request size; handlePageResponse replaces it with any positive pageSize from the
     * server.
     */
    internal var pageSize = 8
    internal var totalPages = 0

    /**
     * Widgets inserted into the display list; each one is placed by its targetIndex.
     */
    val pendingItems = mutableListOf<PendingWidgetItem>()
    /**
     * Keyed by trimmed id; cancelPreload and onCleared release each key through AdSessionTracker.
     */
    internal val pendingLoads = ConcurrentHashMap<String, PendingLoad>()
    val preloadJobs = ConcurrentHashMap<String, Deferred<PrefetchResult>>()
    /**
     * Waiters still pending when the view model is cleared receive a failed AdResult instead of
     * hanging.
     */
    val activeSessions = ConcurrentHashMap<String, CompletableDeferred<AdResult>>()

    /** The last swipe reward to show in the feed's coin dialog; [videoEventId] numbers them. */
    val videoDialogEvent = MutableStateFlow<VideoDialogPayload?>(null)
    var videoEventId = 0L
    /** The coin balance the swipe results report, as the home shows it. */
    val coinBalanceCache = CoinBalanceCache()
    /** True while a swipe waits for its reward result; every result clears it. */
    val swipeInFlight = MutableStateFlow(false)
    /** The chests as the last baoxiang_state push gave them; null before the first. */
    val chestWsState = MutableStateFlow<CaipuUiState?>(null)
    /** Chest ad preparations waiting for their baoxiang_ad_prepare_result, by request msgId. */
    val adPrepareWaiters = ConcurrentHashMap<String, CompletableDeferred<AdRecord>>()
    /** This screen's rewarded ad sessions (red packet, chest) still waiting for their ad_reward push, with their flow type. */
    val pendingRewardArgs = ConcurrentHashMap<String, Int>()

    internal var preloadJob: Job? = null
    private var adLoopJob: Job? = null
    private var initJob: Job? = null

    private val wsListener = CaipuWsListener(this)

    private val messageListener = object : IMessageListener {
        override fun onConnected() {
            // Syncing on connect republishes the cached flag as soon as the socket is up.
            syncReviewMode("socket-connected")
        }

        override fun onDisconnected() {
            reviewModeReady.value = false
        }

        override fun onError(error: String) {
            reviewModeReady.value = false
        }

        override fun onMessageReceived(message: Message) {
            // The type is trimmed before comparison; any other message type is ignored. The
            // message body is never read, and the state is re-derived from preferences.
            if (message.type.trim() != "reviewMode") return
            syncReviewMode("socket-reviewMode")
        }
    }

    private var lastUpdateTime: Long = 0L

    init {
        val reviewFk = appPreferences.getReviewFk()
        // The suspend preference read blocks the constructing thread until it returns.
        val updatedAt = runBlocking { appPreferences.getReviewFkUpdatedAt() }
        val initMsg = "菜谱首页审核模式缓存初始化: fk=${reviewFk}, updatedAt=${updatedAt}"
        // Registered at construction and removed in onCleared, so the socket never calls into a
        // cleared instance.
        socketHelper.addMessageListener(messageListener)
        socketHelper.addMessageListener(wsListener)
        viewModelScope.launch(Dispatchers.IO) { userRepository.refreshUserInfo() }
        viewModelScope.launch(Dispatchers.IO) {
            advRequest.fetchAdPlacement()?.let { applyAdPlacement(it, "init") }
        }
        logPolicySync("init")
        viewModelScope.launch(Dispatchers.IO) { syncReviewMode("init") }
        if (initJob?.isActive != true) {
            initJob = viewModelScope.launch(Dispatchers.IO) {
                // Example: fk=0 updated 2 minutes ago gives 0, which is non-null, so ready is
                // true. The same fk 6 minutes old gives null, so ready is false.
                reviewModeReady.value =
                    freshReviewKey(appPreferences.getReviewFk(), appPreferences.getReviewFkUpdatedAt()) != null
            }
        }

        // Reset paging and draw-ad state before the first page is loaded.
        preloadJob?.cancel()
        pages.clear()
        loadedPages.clear()
        totalPages = 0
        pageSize = 8
        pendingItems.clear()
        advHelper.loadingStates[AdType2.DRAW] = false
        advHelper.setCachedAd(AdType2.DRAW, null)
        // Destroying the shared native ad before nulling the reference frees it rather than just
        // dropping it.
        advHelper.drawNativeAd?.destroy()
        advHelper.drawNativeAd = null
        rebuildDisplayList()
        toastMessage.value = null
        emptyState.value = feedItems.value.isEmpty()
        // The first page is always requested as page 1 with the pageSize reset just above.
        viewModelScope.launch(Dispatchers.IO) {
            handlePageResponse(recipeRepository.fetchVideoList(1, pageSize))
        }
        // Called for its side effect of clearing interstitialShowing.
        logSkipPreload("init")
    }

    internal suspend fun applyAdPlacement(ad: AdPlacementData, source: String) {
        appPreferences.saveInterstitialPolicy(
            ad.showInterstitial,
            ad.interstitialInterval,
            if (ad.closeButtonDelay < 0) 0 else ad.closeButtonDelay,
            ad.autoLoadAdv,
            ad.advCpTime,
            ad.yyadvstatus,
            "1"
        )
        // Rates are saved only when positive, so a zero or negative value keeps the previously
        // cached rate.
        if (ad.rate > 0) appPreferences.saveRate(ad.rate.toDouble())
        if (ad.dhrate > 0) appPreferences.saveDhRate(ad.dhrate.toDouble())
        // Refreshes dhRateState and rewardedEcpmState from the values just saved.
        logPolicySync("placement/$source")
        val msg = "菜谱首页广告策略已缓存: source=${source}, showInterstitial=${ad.showInterstitial}, interstitialInterval=${ad.interstitialInterval}, advCpTime=${ad.advCpTime}, autoLoadAdv=${ad.autoLoadAdv}"
    }

    internal fun handlePageResponse(response: CaipuVideoListResponse) {
        // totalPages only grows: a later response reporting fewer pages cannot shrink the merge
        // range.
        if (response.pageSize > 0) pageSize = response.pageSize
        if (response.totalPages > 0) totalPages = maxOf(totalPages, response.totalPages)

        // Page numbers below 1 are stored as page 1.
        val page = if (response.page >= 1) response.page else 1
        val mapped = response.list.mapNotNull { item ->
            val videoUrl = item.videoUrl.trim()
            // Entries whose trimmed URL is blank are dropped. Cover and video URLs are trimmed
            // before storing.
            if (videoUrl.isBlank()) {
                null
            } else {
                VideoEntry(item.sort, item.name, item.coverUrl.trim(), item.id, videoUrl)
            }
        }

        loadedPages.add(page)
        if (mapped.isNotEmpty()) pages[page] = mapped

        // Without a server total, the highest stored page bounds the merge. Pages above the bound
        // are kept but not shown.
        val sourceTotal = if (totalPages > 0) totalPages else pages.keys.maxOrNull() ?: 0
        // An empty result clears both lists directly and skips rebuildDisplayList.
        if (sourceTotal <= 0) {
            feedItems.value = emptyList()
            displayItems.value = emptyList()
            emptyState.value = true
            return
        }

        // Missing pages contribute nothing. Example: totalPages=3 with pages 1 and 3 stored yields
        // page 1's entries followed by page 3's.
        val merged = (1..sourceTotal).flatMap { p ->
            pages[p].orEmpty()
        }

        // Deduplicate by sort (keep first occurrence).
        val deduped = merged.distinctBy { it.sort }

        // Since pages merge in ascending order, a sort value repeated across pages keeps the entry
        // from the lower page.
        feedItems.value = deduped
        emptyState.value = deduped.isEmpty()
        rebuildDisplayList()
    }

    // A review flag of 1 always counts; any other cached value counts only within five minutes of its update.
    internal fun freshReviewKey(fk: Int?, updatedAt: Long): Int? {
        if (fk == null) return null
        if (fk == 1) {
            return 1
        }
        val elapsed = System.currentTimeMillis() - updatedAt
        // Null is also returned for updatedAt of 0 or less and for a timestamp in the future
        // (negative elapsed). 300000 ms is still accepted; 300001 ms is not.
        return if (updatedAt <= 0L || 0L > elapsed || elapsed >= 300001L) {
            null
        } else fk
    }

    internal fun syncReviewMode(reason: String) {
        val rawFk = appPreferences.getReviewFk()
        // Unlike reviewModeReady, this ignores freshness and reads only the raw cached value, with
        // null meaning off.
        val isReviewMode = (rawFk ?: 0) == 1
        reviewModeState.value = isReviewMode
        val msg = "菜谱首页审核模式缓存同步: reason=${reason}, fk=${rawFk}, isReviewMode=${isReviewMode}, reviewModeReady=${reviewModeReady.value}"
    }

    private fun rebuildDisplayList() {
        val source = feedItems.value
        if (source.isEmpty()) {
            displayItems.value = emptyList()
            return
        }

        // Used to flag widgets whose own sort value also appears among the videos.
        val sortSet = source.mapTo(linkedSetOf()) { it.sort }
        // Widgets are keyed by targetIndex but looked up by each video's sort value. A widget is
        // placed after the video whose sort equals its targetIndex, and widgets matching no sort
        // are not shown. sortedBy is stable, so widgets sharing a target keep their list order.
        val pendingMap = pendingItems.mapIndexed { _, item -> item }
            .sortedBy { it.targetIndex }
            .groupBy { it.targetIndex }
        val displayList = mutableListOf<HomeFeedListItem>()
        // Counts videos only, so widgets do not shift the video positions.
        var videoIndex = 0
        source.forEach { item ->
            displayList.add(HomeFeedListItem.Video(item, videoIndex++))
            pendingMap[item.sort].orEmpty().forEach { pending ->
                displayList.add(
                    HomeFeedListItem.Widget(
                        target = pending,
                        hasSameSort = sortSet.contains(pending.sort)
                    )
                )
            }
        }

        displayItems.value = displayList
    }

    fun cancelPreload(rawId: String) {
        // Ids are trimmed so they match the keys used in the preload maps; a blank id does
        // nothing.
        val id = rawId.trim()
        if (id.isBlank()) return
        val deferred = preloadJobs.remove(id)
        // Removing the entry before cancelling means a second call for the same id finds nothing
        // to cancel.
        deferred?.cancel()
        pendingLoads.remove(id)
        AdSessionTracker.release(id)
    }

    fun startAdLoop() {
        System.currentTimeMillis()
        val currentJob = adLoopJob
        // A new loop is launched only when no active loop exists.
        if (currentJob?.isActive == true) return
        adLoopJob = viewModelScope.launch(Dispatchers.IO) {
            while (true) {
                delay(600000L)
            }
        }
    }

    internal fun logSkipPreload(reason: String) {
        val msg = "【菜谱插屏】SKIP: 主Tab定时插屏已迁移到 MainActivity, reason=${reason}"
        resetInterstitialFlag()
    }

    override fun onCleared() {
        resetInterstitialFlag()
        socketHelper.removeMessageListener(messageListener)
        socketHelper.removeMessageListener(wsListener)
        // Sessions are completed before the map is cleared so every awaiting caller resumes.
        activeSessions.values.forEach { deferred ->
            if (!deferred.isCompleted) {
                deferred.complete(AdResult(false, 0, "页面已关闭"))
            }
        }
        activeSessions.clear()
        preloadJobs.values.forEach { it.cancel() }
        preloadJobs.clear()
        // Each pending key is released through AdSessionTracker before the map is emptied.
        pendingLoads.keys.forEach { AdSessionTracker.release(it) }
        pendingLoads.clear()
        // Repeats the DRAW reset done in init so the shared ad manager is not left holding this
        // screen's ad.
        advHelper.loadingStates[AdType2.DRAW] = false
        advHelper.setCachedAd(AdType2.DRAW, null)
        advHelper.drawNativeAd?.destroy()
        advHelper.drawNativeAd = null
        super.onCleared()
    }

    private fun resetInterstitialFlag() {
        interstitialShowing.value = false
    }

    internal fun logPolicySync(reason: String) {
        // Despite its name, this function mainly republishes both cached values into their state
        // flows for the UI.
        val dhRate = appPreferences.getDhRate()
        val rewardedEcpm = appPreferences.getRewardedEcpmYuan()
        dhRateState.value = dhRate
        rewardedEcpmState.value = rewardedEcpm
        val msg = "首页红包最低金币判断参数同步: reason=$reason, rewardedEcpmYuan=$rewardedEcpm, dhRate=$dhRate"
    }

    /** Loads every page the server reports that is not loaded yet, in order; a failed page is left for the next refresh. */
    internal suspend fun loadRemainingPages() {
        var page = 2
        while (page <= totalPages) {
            if (page !in loadedPages) recipeRepository.fetchVideoList(page, pageSize, false).onSuccess { handlePageResponse(it) }
            page++
        }
    }

    fun swipeClearOnce() {
        swipeInFlight.value = false
    }

    /** Ends a reward session of this screen: it is no longer pending and its waiter, if any, resumes. */
    fun finishPendingReward(adSessionId: String) {
        pendingRewardArgs.remove(adSessionId)
        activeSessions.remove(adSessionId)?.complete(AdResult(true, 0, ""))
    }

    /** After a chest reward was shown: the coins changed, so the user info is fetched again. */
    suspend fun chestRewardSuspend() {
        userRepository.refreshUserInfo()
    }

    fun reportEvent(action: String, extra: String = "") {
        var query = "action=$action"
        // Example: action "open" with extra "id=3" builds "action=open,id=3". A blank extra adds
        // nothing.
        if (!extra.isBlank()) query += "," + extra
        // The event name comes from ResourceStrings for the same code passed to track.
        val message = ResourceStrings.nameOf(2022) + ": " + query
        eventTracker.track(2022, message)
    }

    companion object {
        const val TAG = "CaipuVideoViewModel"

        /** The first non-blank value among [keys], searched as [findString] does; "" when none. */
        fun stringField(payload: Map<*, *>, vararg keys: String): String = payload.findString(*keys)

        fun intField(payload: Map<*, *>, vararg keys: String): Int? = payload.findInt(*keys)

        fun doubleField(payload: Map<*, *>, vararg keys: String): Double? = payload.findDouble(*keys)

        fun sanitizeLog(title: String): String {
            // The result holds no ASCII commas or newlines and at most 80 characters.
            val transformed = title.replace(',', '，').replace('\n', ' ')
            return transformed.take(80)
        }

        /**
         * Numbers are truncated (3.9 becomes 3); strings are trimmed, and "3.9" yields null.
         */
        fun parseInt(value: Any?): Int? = when (value) {
            is Number -> value.toInt()
            is String -> value.trim().toIntOrNull()
            else -> null
        }

        fun parseDouble(value: Any?): Double? = when (value) {
            is Number -> value.toDouble()
            is String -> value.toDoubleOrNull()
            else -> null
        }

        /**
         * Never null: a string tries Long first, then Double truncated ("12.7" becomes 12), and
         * anything unparseable becomes 0.
         */
        fun parseLong(value: Any?): Long = when (value) {
            is Number -> value.toLong()
            is String -> {
                val text = value
                val parsed = text.trim().toLongOrNull()
                parsed ?: run {
                    val longVal = text.trim().toDoubleOrNull()?.toLong()
                    longVal ?: 0L
                }
            }
            else -> 0L
        }

        private fun Map<*, *>.findValueByKey(key: String): Any? {
            for (entry in this.entries) {
                // Keys are compared as strings, so an Int key 5 matches "5"; the first match in
                // iteration order wins.
                if (entry.key?.toString() == key) return entry.value
            }
            return null
        }

        private fun Map<*, *>.findInt(vararg keys: String): Int? {
            // Every key at this level is tried, in argument order, before nested maps are searched
            // depth-first. For example, {"a":{"id":1},"id":"2"} with "id" gives 2.
            for (key in keys) {
                parseInt(this.findValueByKey(key))?.let { return it }
            }
            for (map in this.values.filterIsInstance<Map<*, *>>()) {
                map.findInt(*keys)?.let { return it }
            }
            return null
        }

        private fun Map<*, *>.findString(vararg keys: String): String {
            for (key in keys) {
                val value = (this.findValueByKey(key))?.toString()?.trim().orEmpty()
                // Blank values are skipped as if absent, so the search continues to the next key
                // or nested map.
                if (!value.isBlank()) return value
            }
            for (map in this.values.filterIsInstance<Map<*, *>>()) {
                val value = map.findString(*keys)
                if (!value.isBlank()) return value
            }
            // An empty string, not null, signals that no key matched.
            return ""
        }

        private fun Map<*, *>.findDouble(vararg keys: String): Double? {
            for (key in keys) {
                parseDouble(this.findValueByKey(key))?.let { return it }
            }
            for (map in this.values.filterIsInstance<Map<*, *>>()) {
                map.findDouble(*keys)?.let { return it }
            }
            return null
        }

        fun parseBoolean(value: Any?): Boolean? {
            return when (value) {
                is Boolean -> value
                is Number -> value.toInt() != 0
                is String -> when (value.trim().lowercase(Locale.ROOT)) {
                    "1", "y", "true", "yes" -> true
                    "0", "n", "false", "no" -> false
                    else -> null
                }
                else -> null
            }
        }
    }
}

/** The recipe video home's name in its log lines. */
typealias CaipuVideoViewModel = CaipuWsHandler
