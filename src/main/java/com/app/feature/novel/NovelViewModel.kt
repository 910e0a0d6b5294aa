/*
 * Keeps the novel feature's screen state in StateFlows and stores most of it in one private
 * SharedPreferences file. That state covers home and store lists, the bookshelf, reader settings,
 * search, chapter content, ad slots and reading-session reports. Book lists are merged by id
 * through mergeBookLists and mergeBook, and findBook searches every list, so updateBook rewrites
 * each list that holds a book to keep the copies in step. The banner and chapter-feed slots each
 * carry a rising token, and a result whose token is out of date is ignored. Reading sessions send
 * heartbeat, pause, resume and exit messages over the socket, one after another. Most ad requests
 * check review mode first and skip the ad when it is on.
 */
package com.app.feature.novel

import app.ads2.AdConfigRepository
import app.ads2.AdFlowController
import app.ads2.AdFormat
import app.ads2.AdType
import app.ads2.BannerDislikeCallback
import app.ads2.GromoreAdManager
import ad.coinTypeKeyOf
import events.EventNames.nameOf as eventName
import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zq.zqbao.data.remote.model.AdPlacementData
import com.zq.zqbao.data.remote.model.ConfigItem
import com.zq.zqbao.data.remote.websocket.ConnectionState
import com.zq.zqbao.data.remote.websocket.SocketHelper
import com.zq.zqbao.data.remote.websocket.WsMessage
import com.zq.zqbao.feature.question.RedPacketReward
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import kotlin.coroutines.cancellation.CancellationException
import kotlin.math.max
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import config.AppConstants
import config.AdConfig
import tracking.EventTracker
import app.init.UserRepository

/**
 * The context is used only to open the preferences file; the other dependencies handle ad
 * placements and loading, reward ad chains, session settings, book and user requests, event
 * tracking and the socket.
 */
class NovelViewModel(
    context: Context,
    private val advRequest: AdConfigRepository,
    private val advHelper: GromoreAdManager,
    private val fuliRewardAdChainManager: AdFlowController,
    private val appPreferences: AdConfig,
    private val novelRepository: NovelRepository,
    private val userRepository: UserRepository,
    private val eventTracker: EventTracker,
    private val socketHelper: SocketHelper,
) : ViewModel() {
    /**
     * Holds all persisted reader state: shelf ids, settings, per-book progress under progressKey,
     * cached chapter sets, search history and the chapters read today.
     */
    internal val prefs = context.getSharedPreferences("novel_reader_prefs", Context.MODE_PRIVATE)
    private val gson = Gson()

    /** The repository, for the shelf, history and progress syncs that run outside the ViewModel. */
    val repository: NovelRepository get() = novelRepository

    /**
     * Parsed from one comma-joined string with blanks dropped, so a missing or empty value gives
     * an empty set; saveBookshelfIds writes the same format back.
     */
    private val bookshelfIds = MutableStateFlow(
        (prefs.getString("bookshelf_ids", "") ?: "")
            .split(",")
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .toSet()
    )
    val bookshelfIdsFlow: StateFlow<Set<String>> = bookshelfIds.asStateFlow()

    /**
     * Every value comes from prefs, with a default when it is absent, and an enum name that no
     * longer parses falls back to its default through runCatching. Font weight is clamped to -1..3
     * and brightness is raised to at least 0.72 here, though updateReaderSettings later allows
     * down to 0.05. themeFollowSystem defaults to true only when no theme has ever been saved.
     * horizontalLocked always starts false.
     */
    private val readerSettings = MutableStateFlow(
        ReaderSettings(
            fontSize = prefs.getInt("font_size", 22),
            lineSpacing = prefs.getFloat("line_spacing", 2.2f),
            fontMode = runCatching { ThemeMode.valueOf(prefs.getString("font_mode", "System") ?: "System") }
                .getOrDefault(ThemeMode.System),
            fontWeightLevel = prefs.getInt("font_weight_level", 1).coerceIn(-1, 3),
            themeFollowSystem = prefs.getBoolean("theme_follow_system", !prefs.contains("theme")),
            theme = runCatching { ReaderTheme.valueOf(prefs.getString("theme", "Paper") ?: "Paper") }
                .getOrDefault(ReaderTheme.Paper),
            flipMode = runCatching { PageFlipMode.valueOf(prefs.getString("flip_mode", "None") ?: "None") }
                .getOrDefault(PageFlipMode.None),
            autoPage = prefs.getBoolean("auto_page", false),
            autoPageIntervalSeconds = prefs.getInt("auto_page_interval_seconds", 5),
            horizontalLocked = false,
            brightnessFollowSystem = prefs.getBoolean("brightness_follow_system", true),
            brightness = prefs.getFloat("brightness", 0.88f).coerceAtLeast(0.72f),
            volumeKeyPageTurn = prefs.getBoolean("volume_key_page_turn", false),
        )
    )
    val readerSettingsFlow: StateFlow<ReaderSettings> = readerSettings.asStateFlow()

    /**
     * Negation of the stored flag: true means the tap guide still has to be shown.
     */
    private val tapGuideShown = MutableStateFlow(!prefs.getBoolean("reader_tap_guide_shown", false))
    val tapGuideFlow: StateFlow<Boolean> = tapGuideShown.asStateFlow()

    private val bannerState = MutableStateFlow(NovelBannerAdUiState())
    val bannerStateFlow: StateFlow<NovelBannerAdUiState> = bannerState.asStateFlow()

    /**
     * Seeded straight from AdConfig. syncReviewMode later replaces it and turns a non-positive
     * dhRate into 10000.0 on the way.
     */
    private val popupConfig = MutableStateFlow(
        NovelPopupConfig(
            appPreferences.reviewMode() == 1,
            appPreferences.rewardedEcpmYuan(),
            appPreferences.dhRate(),
        )
    )
    val popupConfigFlow: StateFlow<NovelPopupConfig> = popupConfig.asStateFlow()

    /**
     * Amounts waiting to be animated, plus a version that rises with each addition, so two equal
     * amounts still produce distinct states.
     */
    private val coinAnimation = MutableStateFlow(CoinAnimationState(emptyList(), 0L))
    val coinAnimationFlow: StateFlow<CoinAnimationState> = coinAnimation.asStateFlow()

    private val feedState = MutableStateFlow(NovelReaderFeedAdUiState())
    val feedStateFlow: StateFlow<NovelReaderFeedAdUiState> = feedState.asStateFlow()

    /** The good-books feed's ad card: null until one is asked for. */
    private val goodBooksFeed = MutableStateFlow<FeedAdData?>(null)
    val goodBooksFeedFlow: StateFlow<FeedAdData?> = goodBooksFeed.asStateFlow()

    private val chapterFeedAds = MutableStateFlow(ChapterFeedAdsState(emptyMap()))
    val chapterFeedAdsFlow: StateFlow<ChapterFeedAdsState> = chapterFeedAds.asStateFlow()

    private val rewardAdLoading = MutableStateFlow(false)
    val rewardAdLoadingFlow: StateFlow<Boolean> = rewardAdLoading.asStateFlow()

    /**
     * Raised by one each time saveReadProgress writes a new value, so observers know to read
     * progress from prefs again.
     */
    private val progressVersion = MutableStateFlow(0L)
    val progressVersionFlow: StateFlow<Long> = progressVersion.asStateFlow()

    private val refreshSignal = MutableStateFlow(0L)
    val refreshSignalFlow: StateFlow<Long> = refreshSignal.asStateFlow()

    private val bottomBarVisible = MutableStateFlow(true)
    val bottomBarVisibleFlow: StateFlow<Boolean> = bottomBarVisible.asStateFlow()

    private val overlayState = MutableStateFlow(ReaderOverlayState())

    // Cached entries look like "bookId:count" or "bookId:0|1|5".
    private val cachedChapterSets = MutableStateFlow(
        (prefs.getString("cached_chapter_counts", "") ?: "")
            .split(",")
            .mapNotNull { entry ->
                val parts = entry.split(":")
                val bookId = parts.getOrNull(0)?.trim() ?: ""
                val value = parts.getOrNull(1)?.trim() ?: ""
                // An entry needs both a book id and a value. A value containing '|' lists chapter
                // indexes; otherwise it is a count meaning chapters 0 until count. So "b1:3" gives
                // {0, 1, 2} and "b1:0|1|5" gives {0, 1, 5}. Negative numbers become 0 and
                // unparsable parts are dropped.
                if (!bookId.isBlank() && !value.isBlank()) {
                    val chapters = if (value.contains("|")) {
                        value.split("|").mapNotNull { it.toIntOrNull()?.coerceAtLeast(0) }.toSet()
                    } else {
                        (0 until (value.toIntOrNull()?.coerceAtLeast(0) ?: 0)).toSet()
                    }
                    bookId to chapters
                } else {
                    null
                }
            }
            .toMap()
    )
    /**
     * Computed once from the sets' initial value: one count per book, the number of cached
     * chapters.
     */
    private val chapterCounts = MutableStateFlow(cachedChapterSets.value.mapValues { it.value.size })
    val chapterCountsFlow: StateFlow<Map<String, Int>> = chapterCounts.asStateFlow()

    /**
     * Stored newline-separated; it is trimmed, de-duplicated with order kept, and capped at the
     * first 10 entries.
     */
    private val searchHistory = MutableStateFlow(
        (prefs.getString("search_history", "") ?: "")
            .split("\n")
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .distinct()
            .take(10)
    )
    val searchHistoryFlow: StateFlow<List<String>> = searchHistory.asStateFlow()

    /**
     * Has no replay, so a message emitted while nobody collects is lost. The seven extra slots let
     * emit return without waiting while a collector lags.
     */
    private val toastEvents = MutableSharedFlow<String>(replay = 0, extraBufferCapacity = 7)
    val toastFlow: SharedFlow<String> = toastEvents.asSharedFlow()

    /** Coin rewards of read chapters, for the reader's coin animation. */
    val coinEvents = MutableSharedFlow<ChapterCoinReward>(replay = 0, extraBufferCapacity = 8)

    /**
     * The positional empty home state. Its NovelRewardConfig holds until
     * readNovelRewardConfigFromCache in init replaces it.
     */
    private val homeState = MutableStateFlow(
        NovelHomeUiState(
            emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(),
            emptyList(), emptyList(), emptyList(), emptyList(), emptyList(), emptyList(),
            "", false, "", "", "", "", 1, 20, false,
            NovelRewardConfig(false, true, null, false, false, 60, 30),
            "", "", null, NovelGender.Recommend, RankingKind.Recommend, null,
            false, false, false, false, emptySet(), null,
        )
    )
    val homeStateFlow: StateFlow<NovelHomeUiState> = homeState.asStateFlow()

    /**
     * Cancelled and cleared in onCleared.
     */
    private val pendingRequests = LinkedHashMap<String, Deferred<*>>()
    /**
     * Holds the latest show token per chapter-feed key. clearChapterFeedAd releases a key only
     * when the caller's token still matches, so a late clear cannot remove a newer ad.
     */
    private val chapterFeedAdTokens = LinkedHashMap<String, Long>()
    /**
     * Callbacks of loadChapterFeed callers, run once if the pending feed load fails. The list is
     * cleared whenever a feed becomes ready or a new request starts.
     */
    private val feedUnavailableCallbacks = ArrayList<() -> Unit>()
    private val pendingProgressBooks = LinkedHashSet<String>()
    /**
     * Books whose chapter list is being fetched; ensureChapters uses add() so that only one fetch
     * per book runs at a time.
     */
    private val loadingChapterListBooks = LinkedHashSet<String>()
    /**
     * "bookId:chapterId" keys of chapter content fetches in flight. loadChapterContent claims a
     * key before fetching and awaitChapterLoading polls the set.
     */
    private val loadingChapterKeys = LinkedHashSet<String>()
    private val claimedRewardKeys: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet<String>())
    /**
     * Reward keys already animated; playChapterCoinAnimation plays each key at most once during
     * the ViewModel's life.
     */
    private val coinAnimationKeys: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet<String>())
    /**
     * Registered in init and removed in onCleared.
     */
    private val messageListener = NovelSocketListener(this)

    private var bannerJob: Job? = null
    private var homeJob: Job? = null
    private var rankingJob: Job? = null
    private var searchJob: Job? = null
    private var categoryJob: Job? = null
    private var feedSelectionJob: Job? = null
    private var bookDetailJob: Job? = null
    private var chapterListJob: Job? = null
    private var feedAdJob: Job? = null
    private var interstitialJob: Job? = null
    private var interstitialPreloadJob: Job? = null
    /**
     * What preloadInterstitial last cached. A later preload for the same scene, flow and position
     * is skipped while that cache key still has a loaded ad.
     */
    private var interstitialCache: InterstitialCacheInfo? = null
    /**
     * Raised by each banner request and each clear. A result carrying an older token is stale and
     * is ignored by onBannerFailed and by the load coroutine.
     */
    private var bannerToken = 0L
    /**
     * Plays the same role for the chapter feed: each request or clear raises it, and onFeedFailed
     * and the load coroutines drop results whose token no longer matches.
     */
    private var feedToken = 0L
    /**
     * 0 means no interstitial has been shown yet, and then the minimum-interval check in
     * showReaderInterstitial is skipped.
     */
    private var lastInterstitialAt = 0L
    /**
     * "gender:kind" of the last ranking request, used to skip repeated loads.
     */
    private var rankingKey: String? = null
    private var categoryKey: String? = null
    /**
     * The open reading session, or null; endSession sets it back to null.
     */
    var readSession: ReadSession? = null
    private var heartbeatJob: Job? = null
    private var readingMessageJob: Job? = null
    private var chapterPreloadJob: Job? = null

    /**
     * Registers the socket listener, then connects on IO and, concurrently, copies every change of
     * the shelf ids into the lists' flags. Review mode and the cached reward config are read
     * synchronously, and the category, home, ranking and store loads then start without waiting
     * for one another.
     */
    init {
        socketHelper.addMessageListener(messageListener)
        viewModelScope.launch(Dispatchers.IO) {
            ensureReadingSocket("init")
        }
        viewModelScope.launch(Dispatchers.IO) {
            bookshelfIds.collect { ids -> applyBookshelfFlags(ids) }
        }
        syncReviewMode(reason = "")
        viewModelScope.launch {
            loadCategoryBooks(homeState.value.gender, homeState.value.rankingKind, null)
        }
        readNovelRewardConfigFromCache()
        refreshHome("init", null)
        loadRanking()
        loadFeedSelection(false)
    }

    /**
     * Builds a comma-joined key=value string and tracks it as event 12001. Values pass through
     * sanitize, which turns commas into full-width ones and line breaks into spaces, and then
     * through translateValue. Chapter and page indexes are sent one-based with negatives counted
     * as 0, so chapterIndex 4 is sent as 5 and -2 as 1. Extra entries whose translated key or
     * value is blank are dropped.
     */
    fun trackNovelEvent(
        action: String,
        page: String,
        source: String = "",
        book: NovelBook? = null,
        chapterIndex: Int? = null,
        pageIndex: Int? = null,
        extra: Map<String, Any?> = emptyMap(),
    ) {
        val fields = LinkedHashMap<String, String>()
        fields[""] = translateValue(sanitize(action))
        fields[""] = translateValue(sanitize(page))
        if (!source.isBlank()) {
            fields[""] = translateValue(sanitize(source))
        }
        if (book != null) {
            fields[""] = sanitize(book.remoteId?.toString() ?: book.id)
            fields[""] = sanitize(com.bumptech.glide.d_2.l(book.title))
        }
        if (chapterIndex != null) {
            fields[""] = (chapterIndex.coerceAtLeast(0) + 1).toString()
        }
        if (pageIndex != null) {
            fields[""] = (pageIndex.coerceAtLeast(0) + 1).toString()
        }
        for ((key, value) in extra) {
            val name = translateKey(key)
            val text = translateValue(sanitize(value))
            if (!name.isBlank() && !text.isBlank()) {
                fields[name] = text
            }
        }
        // The payload starts with the event's name from EventNames.
        val payload = eventName(12001) + ": " + fields.entries.joinToString(",") { "${it.key}=${it.value}" }
        eventTracker.track(12001, payload)
    }

    /**
     * Each value defaults to the current AdConfig setting; reason is not read.
     */
    fun syncReviewMode(
        isReviewMode: Boolean = appPreferences.reviewMode() == 1,
        rewardedEcpmYuan: Double = appPreferences.rewardedEcpmYuan(),
        dhRate: Double = appPreferences.dhRate(),
        reason: String,
    ) {
        // A rate of zero or below is replaced by 10000.0.
        val rate = dhRate.takeIf { it > 0.0 } ?: 10000.0
        popupConfig.value = NovelPopupConfig(isReviewMode, rewardedEcpmYuan, rate)
    }

    /**
     * Returns false when there is no token. Otherwise it asks for a connection and, if the socket
     * is not yet connected, waits up to 3 seconds for CONNECTED. The result is the state after
     * that wait, so a timeout gives false.
     */
    private suspend fun ensureReadingSocket(reason: String): Boolean {
        val token = appPreferences.token() ?: ""
        if (token.isBlank()) {
            return false
        }
        val appVersion = AppConstants.appVersion.ifBlank { AppConstants.defaultVersion }
        socketHelper.ensureConnection(token, appVersion, appPreferences.language())
        if (socketHelper.connectionState.value != ConnectionState.CONNECTED) {
            withTimeoutOrNull(3000L) {
                socketHelper.connectionState.first { it == ConnectionState.CONNECTED }
            }
        }
        return socketHelper.connectionState.value == ConnectionState.CONNECTED
    }

    /**
     * Returns true when the chapter's content is, or becomes, loaded. A missing book, chapter or
     * chapter remote id returns false. When the same chapter is already being fetched, only the
     * "current" source waits (up to 4 seconds) and tries once more; preloads give up at once.
     */
    private suspend fun loadChapterContent(
        bookId: String,
        chapterIndex: Int,
        showError: Boolean,
        source: String,
    ): Boolean {
        val book = findBook(bookId) ?: return false
        val chapter = book.chapters.getOrNull(chapterIndex) ?: return false
        val chapterId = chapter.remoteId ?: return false
        if (chapter.isContentLoaded) {
            return true
        }
        val loadingKey = "$bookId:$chapterId"
        // add() returns false when another call already holds this key and is fetching the
        // chapter.
        if (!loadingChapterKeys.add(loadingKey)) {
            if (source != "current") {
                return false
            }
            awaitChapterLoading(bookId, chapterIndex, 4000L)
            val latest = findBook(bookId)?.chapters?.getOrNull(chapterIndex) ?: return false
            if (latest.isContentLoaded) {
                return true
            }
            // Claims the key again. Another caller may have taken it during the wait, and then
            // this call gives up.
            if (!loadingChapterKeys.add(loadingKey)) {
                return false
            }
        }
        try {
            var loaded = false
            val result = runCatching { novelRepository.fetchChapterContent(chapterId) }
            result.onSuccess { content ->
                val current = findBook(bookId) ?: book
                val chapters = current.chapters.mapIndexed { index, item ->
                    if (index == chapterIndex) {
                        // The server's chapter replaces the stored one, but the known title is
                        // kept when the server's is blank, and the known number when the server's
                        // is 0 or less.
                        val title = content.title.takeIf { !it.isBlank() } ?: item.title
                        content.copy(
                            title = title,
                            chapterNo = content.chapterNo.takeIf { it > 0 } ?: item.chapterNo,
                        )
                    } else {
                        item
                    }
                }
                updateBook(current.copy(chapters = chapters))
                loaded = true
            }
            val error = result.exceptionOrNull()
            if (error != null) {
                // Cancellation is rethrown so the coroutine really stops; any other failure only
                // shows a toast, and only when showError is set.
                if (error is CancellationException) {
                    throw error
                }
                if (showError) {
                    showToast(error.message ?: "\u7ae0\u8282\u6b63\u6587\u52a0\u8f7d\u5931\u8d25")
                }
            }
            return loaded
        } finally {
            // Released in finally, so a failed or cancelled fetch does not block later loads of
            // the same chapter.
            loadingChapterKeys.remove(loadingKey)
        }
    }

    /**
     * The ad manager's feed load is run on the main thread.
     */
    private suspend fun loadFeedAdOnMain(
        activity: Activity,
        sceneId: String,
        cacheKey: String,
        flowType: Int,
    ): Boolean = withContext(Dispatchers.Main) {
        advHelper.loadFeedAd(activity, sceneId, flowType, cacheKey)
    }

    /**
     * Merges by identity: remote id first, then a chapter number above 0, then a non-blank id, and
     * lastly the position in the joined list. previous is walked first, so on a clash its entry
     * stays unless the new one has content and the old one has none. For example, remote id 7
     * unloaded in previous and loaded in chapters keeps the loaded one. The result is sorted by
     * chapterNo.
     */
    private fun mergeChapters(chapters: List<NovelChapter>, previous: List<NovelChapter>): List<NovelChapter> {
        val merged = LinkedHashMap<String, NovelChapter>()
        (previous + chapters).forEachIndexed { index, chapter ->
            val key = chapter.remoteId?.let { "remote:$it" }
                ?: chapter.chapterNo.takeIf { it > 0 }?.let { "" + it }
                ?: chapter.id.takeIf { !it.isBlank() }
                ?: "index:$index"
            val existing = merged[key]
            merged[key] = if (existing != null && (existing.isContentLoaded || !chapter.isContentLoaded)) existing else chapter
        }
        return merged.values.sortedWith(compareBy { it.chapterNo })
    }

    /**
     * Copies the list and clears it before invoking, so a callback that registers another does not
     * run in this pass. Each failure is swallowed so the remaining callbacks still run.
     */
    private fun flushFeedUnavailableCallbacks() {
        val callbacks = feedUnavailableCallbacks.toList()
        feedUnavailableCallbacks.clear()
        for (callback in callbacks) {
            runCatching { callback() }
        }
    }

    /**
     * Banner placements use flow type 72 and its coin type key, with the size the caller passes.
     */
    private suspend fun requestBannerPlacement(sceneId: String, width: Int, height: Int): AdPlacementData? {
        val coinTypeKey = coinTypeKeyOf(72)
        return advRequest.fetchPlacement(AdFormat.BANNER, sceneId, false, 72, sceneId, coinTypeKey, width, height)
    }

    /**
     * Tries sceneId first and falls back to fallbackSceneId only when the first request returns
     * null. In showRewardAd the fallback is the caller's source.
     */
    private suspend fun requestRewardPlacement(
        flowType: Int,
        sceneId: String,
        fallbackSceneId: String,
    ): AdPlacementData? {
        val data = advRequest.fetchPlacement(AdFormat.REWARDED, sceneId, true, flowType, sceneId, coinTypeKeyOf(flowType))
        if (data != null) {
            return data
        }
        return advRequest.fetchPlacement(
            AdFormat.REWARDED, fallbackSceneId, true, flowType, fallbackSceneId, coinTypeKeyOf(flowType),
        )
    }

    /**
     * Logs the request, then asks for a splash-format placement with a 10-second limit, where a
     * timeout gives null. A response that turns review mode on is discarded and null is returned.
     */
    private suspend fun requestInterstitialPlacement(
        sceneId: String,
        flowType: Int,
        adPosition: String,
        reportAdPosition: String,
        trigger: String,
        preload: Boolean,
    ): AdPlacementData? {
        val coinTypeKey = coinTypeKeyOf(flowType)
        trackNovelEvent(
            if (preload) "" else "",
            "",
            extra = mapOf(
                "sceneId" to sceneId,
                "flowType" to flowType,
                "trigger" to trigger,
                "adPosition" to adPosition,
                "reportAdPosition" to reportAdPosition,
            ),
        )
        val data = withTimeoutOrNull(10000L) {
            advRequest.fetchPlacement(AdFormat.SPLASH, sceneId, false, flowType, adPosition, coinTypeKey)
        }
        if (applyReviewMode(data, "interstitial/$sceneId/$trigger")) {
            return null
        }
        return data
    }

    /**
     * Shows on the main thread and returns the ad manager's result.
     */
    private suspend fun showInterstitialOnMain(
        activity: Activity,
        sceneId: String,
        flowType: Int,
        adPosition: String,
        reportAdPosition: String,
    ): Boolean = withContext(Dispatchers.Main) {
        advHelper.showInterstitial(activity, sceneId, flowType, adPosition, reportAdPosition)
    }

    /**
     * Adds to the saved shelf ids the books with a remote id that are marked inBookshelf and not
     * yet saved. Nothing is written when none are new, and ids are only ever added here, never
     * removed.
     */
    private fun syncRemoteBookshelf(books: List<NovelBook>) {
        val ids = books
            .filter { it.remoteId != null && it.inBookshelf && !bookshelfIds.value.contains(it.id) }
            .map { it.id }
            .toSet()
        if (ids.isEmpty()) {
            return
        }
        val updated = bookshelfIds.value + ids
        saveBookshelfIds(updated)
        bookshelfIds.value = updated
        applyBookshelfFlags(updated)
    }

    /**
     * True when the reader banner is already visible with a loaded ad, or when a preloaded banner
     * can be shown under a new token. False while a load is in flight or when nothing is
     * preloaded. reason is not read.
     */
    fun reuseCachedBanner(reason: String): Boolean {
        val state = bannerState.value
        if (state.sceneId == "novel_reader_banner" && state.visible && advHelper.hasLoadedAd(AdType.BANNER)) {
            return true
        }
        if (state.sceneId == "novel_reader_banner" && state.isLoading) {
            return false
        }
        if (!advHelper.isPreloadReady(AdType.BANNER, 72, "novel_reader_banner")) {
            return false
        }
        bannerToken += 1
        bannerState.value = NovelBannerAdUiState(false, true, bannerToken, "novel_reader_banner")
        return true
    }

    /**
     * Same steps as reuseCachedBanner, for the chapter feed. It asks whether an ad is loaded
     * rather than whether a preload is ready, and it drops any pending unavailable callbacks once
     * the cached feed is shown.
     */
    fun reuseCachedFeed(reason: String): Boolean {
        val state = feedState.value
        if (state.sceneId == "novel_ad_selfrender" && state.visible && advHelper.hasLoadedAd(AdType.FEED)) {
            return true
        }
        if (state.sceneId == "novel_ad_selfrender" && state.isLoading) {
            return false
        }
        if (!advHelper.hasLoadedAd(AdType.FEED)) {
            return false
        }
        feedToken += 1
        feedUnavailableCallbacks.clear()
        feedState.value = NovelReaderFeedAdUiState(false, true, feedToken, "novel_ad_selfrender")
        return true
    }

    /**
     * Reports whole seconds since the last heartbeat, capped at 120, with a negative gap counted
     * as 0. For example, 45,900 ms sends 45 and ten minutes sends 120. A gap under one second
     * sends nothing and keeps lastHeartbeatAt, so it counts toward the next heartbeat; for longer
     * gaps the part below a second is dropped.
     */
    fun sendHeartbeat(session: ReadSession, now: Long) {
        if (!session.ended && session.active) {
            val seconds = ((now - session.lastHeartbeatAt).coerceAtLeast(0L) / 1000L).toInt().coerceAtMost(120)
            if (seconds > 0) {
                session.lastHeartbeatAt = now
                sendReadingEvent("novel.reading.heartbeat", session, now, seconds)
            }
        }
    }

    /** The reader entry's names for the open session and its heartbeat job. */
    var readingSession: ReadSession?
        get() = readSession
        set(value) { readSession = value }

    var readingJob: Job?
        get() = heartbeatJob
        set(value) { heartbeatJob = value }

    fun recordHeartbeat(session: ReadSession, now: Long) = sendHeartbeat(session, now)

    /**
     * Runs ReadSessionHeartbeat in a child scope, so the call returns only when that work ends and
     * fails if it fails.
     */
    suspend fun runReadSessionHeartbeat(sessionId: String) = coroutineScope {
        ReadSessionHeartbeat(this@NovelViewModel, sessionId).run(this)
    }

    fun resumeReading(chapterIndex: Int, pageIndex: Int, bookId: String) = updateSessionPosition(chapterIndex, pageIndex, bookId)

    fun setTimerRunning(running: Boolean) = setReadingActive(running)

    fun endReadingSession(chapterIndex: Int, pageIndex: Int, bookId: String, reason: String) =
        endSession(chapterIndex, pageIndex, bookId, reason)

    /**
     * Makes no new request: in review mode nothing happens, and otherwise only a cached or
     * preloaded banner is reused.
     */
    fun loadReaderBanner(reason: String) {
        if (!checkReviewMode("reader_banner/" + reason)) {
            reuseCachedBanner(reason)
        }
    }

    fun isBannerReady(reason: String): Boolean = hasBannerAd()

    /**
     * True when a feed is already visible, or when a preload for flow 74 under the reader feed key
     * is ready.
     */
    fun isFeedReady(reason: String): Boolean {
        val state = feedState.value
        return state.visible || advHelper.isPreloadReady(AdType.FEED, 74, "novel_ad_selfrender", cacheKey = "novel_reader_feed")
    }

    fun todayReadChapterCount(bookId: String): Int {
        return todayReadChapters(bookId).size
    }

    /**
     * extra is read as comma-separated key=value pairs. An item whose '=' is missing or first, or
     * with a blank side, is dropped, so "a=1,b=,=c,d" keeps only a=1. Keys and values are
     * translated, and the parsed pairs override the base popup and kind entries.
     */
    fun trackPopupEvent(page: String, kind: String, action: String, source: String, extra: String) {
        val actionName = translateValue(action)
        val sourceName = translateValue(source)
        val base = mapOf("popup" to "", "kind" to translateValue(kind))
        val parsed: Map<String, String> = if (extra.isBlank()) {
            emptyMap()
        } else {
            extra.split(',').mapNotNull { item ->
                val index = item.indexOf('=')
                if (index > 0) {
                    val key = item.substring(0, index).trim()
                    val value = item.substring(index + 1).trim()
                    if (!key.isBlank() && !value.isBlank()) translateKey(key) to translateValue(value) else null
                } else {
                    null
                }
            }.toMap()
        }
        trackNovelEvent(actionName, page, sourceName, extra = base + parsed)
    }

    /**
     * Stores the token for the key before publishing the state, so clearChapterFeedAd can tell the
     * current ad from a replaced one.
     */
    fun updateChapterFeedAd(key: String, state: ChapterFeedAdState) {
        chapterFeedAdTokens[key] = state.showToken
        chapterFeedAds.update { ChapterFeedAdsState(it.ads + (key to state)) }
    }

    /**
     * Changes only the open session of the same book; negative indexes are clamped to 0.
     */
    fun updateSessionPosition(chapterIndex: Int, pageIndex: Int, bookId: String) {
        val session = readSession
        if (session != null && session.bookId == bookId && !session.ended) {
            session.chapterIndex = chapterIndex.coerceAtLeast(0)
            session.pageIndex = pageIndex.coerceAtLeast(0)
        }
    }

    /**
     * Applies transform and then clamps: font 16..36, line spacing 1.1..2.4, weight -1..3,
     * auto-page interval 3..12 seconds, brightness 0.05..1.0. A font size of 40 is stored as 36.
     * If the clamped result equals the old settings, nothing is saved or tracked; otherwise every
     * field is saved and one event lists the changed ones.
     */
    fun updateReaderSettings(transform: (ReaderSettings) -> ReaderSettings) {
        val previous = readerSettings.value
        val candidate = transform(readerSettings.value)
        val updated = candidate.copy(
            fontSize = candidate.fontSize.coerceIn(16, 36),
            lineSpacing = candidate.lineSpacing.coerceIn(1.1f, 2.4f),
            fontWeightLevel = candidate.fontWeightLevel.coerceIn(-1, 3),
            autoPageIntervalSeconds = candidate.autoPageIntervalSeconds.coerceIn(3, 12),
            brightness = candidate.brightness.coerceIn(0.05f, 1.0f),
        )
        if (previous == updated) {
            return
        }
        readerSettings.value = updated
        // apply() writes in the background; the StateFlow was already updated above, so observers
        // see the new settings at once.
        prefs.edit()
            .putInt("font_size", updated.fontSize)
            .putFloat("line_spacing", updated.lineSpacing)
            .putString("font_mode", updated.fontMode.name)
            .putInt("font_weight_level", updated.fontWeightLevel)
            .putBoolean("theme_follow_system", updated.themeFollowSystem)
            .putString("theme", updated.theme.name)
            .putString("flip_mode", updated.flipMode.name)
            .putBoolean("auto_page", updated.autoPage)
            .putInt("auto_page_interval_seconds", updated.autoPageIntervalSeconds)
            .putBoolean("horizontal_locked", false)
            .putBoolean("brightness_follow_system", updated.brightnessFollowSystem)
            .putFloat("brightness", updated.brightness)
            .putBoolean("volume_key_page_turn", updated.volumeKeyPageTurn)
            .apply()
        // Each changed setting adds one entry, and the entries are joined into a single
        // settingName value.
        val changes = ArrayList<String>()
        if (previous.fontSize != updated.fontSize) {
            changes.add("" + updated.fontSize)
        }
        if (previous.fontWeightLevel != updated.fontWeightLevel) {
            val level = updated.fontWeightLevel.coerceIn(-1, 3)
            changes.add(
                "" + when (level) {
                    -1 -> ""
                    0 -> ""
                    2 -> ""
                    3 -> ""
                    else -> ""
                }
            )
        }
        if (previous.lineSpacing != updated.lineSpacing) {
            changes.add("" + String.format(Locale.US, "", updated.lineSpacing))
        }
        if (previous.theme != updated.theme || previous.themeFollowSystem != updated.themeFollowSystem) {
            changes.add("" + if (updated.themeFollowSystem) "" else updated.theme.displayName)
        }
        if (previous.flipMode != updated.flipMode) {
            changes.add("" + updated.flipMode.displayName)
        }
        if (previous.autoPage != updated.autoPage) {
            changes.add("" + if (updated.autoPage) "" else "")
        }
        if (previous.autoPageIntervalSeconds != updated.autoPageIntervalSeconds) {
            changes.add("\u81ea\u52a8\u7ffb\u9875\u95f4\u9694=" + updated.autoPageIntervalSeconds + "")
        }
        if (previous.brightnessFollowSystem != updated.brightnessFollowSystem ||
            previous.brightness != updated.brightness
        ) {
            // A manual brightness is logged as a whole percentage, so 0.5 becomes 50%.
            changes.add(
                "" + if (!updated.brightnessFollowSystem) {
                    "${(updated.brightness.coerceIn(0.0f, 1.0f) * 100).toInt()}%"
                } else {
                    ""
                }
            )
        }
        if (previous.volumeKeyPageTurn != updated.volumeKeyPageTurn) {
            changes.add("" + if (updated.volumeKeyPageTurn) "" else "")
        }
        if (changes.isNotEmpty()) {
            trackNovelEvent("", "", extra = mapOf("settingName" to changes.joinToString("")))
        }
    }

    /** The detail page's book: its detail from the server merged into the lists, keeping the chapters already loaded. */
    suspend fun loadBookDetail(remoteId: Long) {
        // Any failure of the request, cancellation included, returns with nothing changed.
        val detail = runCatching { novelRepository.getBookDetail(remoteId) }.getOrNull() ?: return
        val current = findBook(detail.id)
        updateBook(if (current == null) detail else detail.copy(chapters = mergeChapters(detail.chapters, current.chapters)))
    }

    /** A book opened in the detail or the reader becomes the selected book, and its catalogue is loaded. */
    fun onBookOpened(book: NovelBook) {
        homeState.update { it.copy(selectedBookId = book.id) }
        ensureChapters(findBook(book.id) ?: book)
    }

    /**
     * books gains the book, or merges it in, and moves it to the front with the new copy's fields
     * winning. The other lists change only where they already hold the book, except the shelf
     * list, which also gains it when its id is saved on the shelf. searchResults are not touched.
     */
    fun updateBook(book: NovelBook) {
        homeState.update { state ->
            state.copy(
                books = mergeBookLists(listOf(book), state.books),
                rankingBooks = replaceBook(state.rankingBooks, book),
                featuredBooks = replaceBook(state.featuredBooks, book),
                categoryBooks = replaceBook(state.categoryBooks, book),
                recommendBooks = replaceBook(state.recommendBooks, book),
                hotBooks = replaceBook(state.hotBooks, book),
                newBooks = replaceBook(state.newBooks, book),
                bookshelfBooks = if (bookshelfIds.value.contains(book.id)) {
                    mergeBookLists(listOf(book), state.bookshelfBooks)
                } else {
                    replaceBook(state.bookshelfBooks, book)
                },
                readHistory = replaceBook(state.readHistory, book),
            )
        }
    }

    /**
     * Polls every 120 ms until the preload is ready (true), stops preloading without being ready
     * (false), or timeoutMs passes, and then checks readiness once more. With 8000 ms that is
     * about 66 polls.
     */
    suspend fun awaitPreload(
        type: AdType,
        flowType: Int,
        sceneId: String,
        timeoutMs: Long,
        cacheKey: String?,
    ): Boolean {
        val deadline = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < deadline) {
            if (advHelper.isPreloadReady(type, flowType, sceneId, cacheKey = cacheKey)) {
                return true
            }
            if (!advHelper.isPreloading(type, flowType, sceneId, cacheKey)) {
                return false
            }
            delay(120L)
        }
        return advHelper.isPreloadReady(type, flowType, sceneId, cacheKey = cacheKey)
    }

    /**
     * Polls every 80 ms until the chapter has content, the book or chapter is gone, or its loading
     * key has been released. It returns no result, so callers read the chapter again. A chapter
     * without a remote id returns at once.
     */
    suspend fun awaitChapterLoading(bookId: String, chapterIndex: Int, timeoutMs: Long) {
        val start = System.currentTimeMillis()
        while (System.currentTimeMillis() - start < timeoutMs) {
            val book = findBook(bookId) ?: return
            val chapter = book.chapters.getOrNull(chapterIndex)
            if (chapter == null || chapter.isContentLoaded) {
                return
            }
            val chapterId = chapter.remoteId ?: return
            if (!loadingChapterKeys.contains("$bookId:$chapterId")) {
                return
            }
            delay(80L)
        }
    }

    /**
     * Stale tokens are ignored. With keepCurrent and a visible banner, only the loading flag is
     * cleared, so the old ad stays on screen; otherwise the banner is destroyed and the state
     * reset to hidden under this token.
     */
    fun onBannerFailed(token: Long, keepCurrent: Boolean) {
        if (token != bannerToken) {
            return
        }
        if (keepCurrent && bannerState.value.visible) {
            bannerState.value = bannerState.value.copy(isLoading = false)
            return
        }
        advHelper.destroyBanner()
        bannerState.value = NovelBannerAdUiState(showToken = token)
    }

    /**
     * A token mismatch means the key now holds a newer ad, which is left alone.
     */
    fun clearChapterFeedAd(token: Long, key: String) {
        val current = chapterFeedAdTokens[key]
        if (current != null && current == token) {
            advHelper.releaseResources(key)
            chapterFeedAds.update { ChapterFeedAdsState(it.ads - key) }
        }
    }

    /** Asks for the good-books feed's ad (flow 51, placed by [sceneId] and [sceneName]) and loads it [width] wide. */
    fun loadGoodBooksFeed(activity: Activity?, sceneId: String, sceneName: String, width: Float) {
        if (checkReviewMode("feed/$sceneId")) return
        // The card is marked loading before the request. The final state records the time and
        // whether the ad loaded, and a null placement counts as not loaded.
        goodBooksFeed.value = FeedAdData(sceneId, sceneId, true, 0L, false)
        viewModelScope.launch {
            val data = fetchFeedCoroutine(sceneId, sceneName)
            val loaded = data != null && withContext(Dispatchers.Main) { advHelper.loadFeedAd(activity, data, sceneId, width) }
            goodBooksFeed.value = FeedAdData(sceneId, sceneId, false, System.currentTimeMillis(), loaded)
        }
    }

    /** Shows the feed ad loaded under [feedKey] (the reader's chapter feed or the good-books card) in [container]; one that fails is hidden. */
    fun showFeedAd(container: FrameLayout, feedKey: String, token: Long) {
        advHelper.showFeed(container, feedKey) {
            // Only the reader feed key goes through onFeedFailed and its token check; any other
            // key is treated as the good-books card and marked not loaded.
            if (feedKey == "novel_reader_feed") onFeedFailed(token) else goodBooksFeed.value = FeedAdData(feedKey, feedKey, false, token, false)
        }
    }

    /**
     * Stale tokens are ignored; otherwise the reader feed's resources are released and the slot is
     * hidden under this token.
     */
    fun onFeedFailed(token: Long) {
        if (token != feedToken) {
            return
        }
        advHelper.releaseResources("novel_reader_feed")
        feedState.value = NovelReaderFeedAdUiState(showToken = token)
    }

    /**
     * Reads review mode again from AdConfig on each call and republishes popupConfig with it,
     * taking ecpm and rate from their defaults. source is not read.
     */
    fun checkReviewMode(source: String): Boolean {
        val mode = appPreferences.reviewMode()
        val reviewMode = mode == 1
        syncReviewMode(isReviewMode = reviewMode, reason = "\u5e7f\u544a\u8bf7\u6c42\u524d\u68c0\u67e5")
        return reviewMode
    }

    /**
     * The same visible-banner test as reuseCachedBanner, falling back to whether a preload is
     * ready, without taking a new token.
     */
    fun hasBannerAd(): Boolean {
        val state = bannerState.value
        if (state.sceneId == "novel_reader_banner" && state.visible && advHelper.hasLoadedAd(AdType.BANNER)) {
            return true
        }
        return advHelper.isPreloadReady(AdType.BANNER, 72, "novel_reader_banner")
    }

    /**
     * Loads content without a toast. Because the source is not "current", the call gives up at
     * once when the chapter is already being fetched.
     */
    fun preloadChapter(chapterIndex: Int, bookId: String) {
        chapterPreloadJob?.cancel()
        viewModelScope.launch {
            loadChapterContent(bookId, chapterIndex, false, "preload")
        }
    }

    /**
     * Skips when the same gender and kind already have books and are idle, or when their request
     * is still running. Otherwise it cancels the previous job, so only the newest key's result
     * reaches the state.
     */
    fun loadRanking(
        gender: NovelGender = homeState.value.gender,
        rankingKind: RankingKind = homeState.value.rankingKind,
    ) {
        val key = gender.name + ":" + rankingKind.name
        val state = homeState.value
        if (key == rankingKey && state.rankingBooks.isNotEmpty() && !state.rankingLoading) {
            return
        }
        if (key == rankingKey && rankingJob?.isActive == true) {
            return
        }
        rankingJob?.cancel()
        rankingKey = key
        homeState.update { it.copy(gender = gender, rankingKind = rankingKind, rankingLoading = true) }
        rankingJob = viewModelScope.launch {
            // A failure shows no books under the new key, so a later call asks again; a newer call's cancellation leaves the state to it.
            val books = runCatching { novelRepository.fetchRanking(gender, rankingKind) }.onFailure { if (it is CancellationException) throw it }.getOrNull()
            homeState.update {
                it.copy(
                    rankingBooks = markBookshelf(books ?: emptyList(), bookshelfIds.value),
                    rankingLoading = false,
                )
            }
        }
    }

    /**
     * The key includes the category id, with 0 for all categories, and the repeat check also needs
     * the category list to be loaded. Unlike the ranking, the book list is emptied before the
     * request, and a failed request leaves it empty.
     */
    fun loadCategoryBooks(gender: NovelGender, kind: RankingKind, category: NovelCategory?) {
        val key = gender.name + ":" + kind.name + ":" + (category?.id ?: 0L)
        val state = homeState.value
        if (key == categoryKey && state.categoryBooks.isNotEmpty() && state.categories.isNotEmpty() &&
            !state.categoryLoading
        ) {
            return
        }
        if (key == categoryKey && categoryJob?.isActive == true) {
            return
        }
        categoryJob?.cancel()
        categoryKey = key
        homeState.update {
            it.copy(
                categoryBooks = emptyList(),
                gender = gender,
                rankingKind = kind,
                categoryId = category?.id,
                categoryLoading = true,
            )
        }
        categoryJob = viewModelScope.launch {
            val books = runCatching { novelRepository.fetchCategoryBooks(gender, kind, category?.id) }.getOrNull()
            homeState.update {
                it.copy(
                    categoryBooks = markBookshelf(books ?: emptyList(), bookshelfIds.value),
                    categoryLoading = false,
                )
            }
        }
    }

    /**
     * Parses the cached JSON config list with Gson, and absent or unreadable JSON gives an empty
     * list, so every field takes its default. Flags accept parseFlag's words. The two intervals
     * fall back to 60 and 30 seconds when they are missing or not positive.
     */
    fun readNovelRewardConfigFromCache() {
        val configList = runCatching {
            val json = appPreferences.rewardConfigJson() ?: ""
            if (!json.isBlank()) {
                val type = object : TypeToken<List<ConfigItem>>() {}.type
                gson.fromJson<List<ConfigItem>>(json, type) ?: emptyList()
            } else {
                emptyList()
            }
        }.getOrDefault(emptyList())
        val config = NovelRewardConfig(
            parseFlag(configValue("novel_duration_reward_enabled", configList), false),
            parseFlag(configValue("novel_chapter_reward_enabled", configList), true),
            parsePositiveInt(configValue("novel_read_coins_per_minute", configList)),
            parseFlag(configValue("novel_chapter_ad_enabled", configList), true),
            parseFlag(configValue("novel_interval_ad_enabled", configList), false),
            parsePositiveInt(configValue("novel_ad_time_interval_seconds", configList)) ?: 60,
            parsePositiveInt(configValue("novel_ad_min_time_interval_seconds", configList)) ?: 30,
        )
        homeState.update { it.copy(rewardConfig = config) }
    }

    /**
     * Runs when forced, or when any of the three store lists is empty, and never while an earlier
     * load is still active. Only recommendBooks is written, and a failed request leaves the state
     * as it was.
     */
    fun loadFeedSelection(force: Boolean) {
        val state = homeState.value
        if (force || state.recommendBooks.isEmpty() || state.hotBooks.isEmpty() || state.newBooks.isEmpty()) {
            if (feedSelectionJob?.isActive != true) {
                feedSelectionJob = viewModelScope.launch {
                    runCatching { novelRepository.fetchStoreBooks() }.onSuccess { books ->
                        homeState.update { it.copy(recommendBooks = markBookshelf(books, bookshelfIds.value)) }
                    }
                }
            }
        }
    }

    /**
     * Reads the '|'-separated indexes stored under the current todayKey for the book; non-numbers
     * and negatives are dropped, and a blank book id gives an empty set.
     */
    fun todayReadChapters(bookId: String): Set<Int> {
        if (bookId.isBlank()) {
            return emptySet()
        }
        val key = "reader_today_chapters:" + todayKey() + ":" + bookId
        return (prefs.getString(key, "") ?: "")
            .split("|")
            .mapNotNull { it.toIntOrNull() }
            .filter { it >= 0 }
            .toSet()
    }

    fun setBottomBarVisible(visible: Boolean) {
        bottomBarVisible.value = visible
    }

    /**
     * Does nothing without an open session or when the state already matches. Resuming adds the
     * paused time, resets the heartbeat clock so the pause is not counted as reading, reports the
     * resume and starts a 30-second heartbeat loop tied to this session id. Pausing first sends a
     * heartbeat for the reading time so far and then records the pause.
     */
    fun setReadingActive(active: Boolean) {
        val session = readSession
        if (session != null && !session.ended && session.active != active) {
            val now = System.currentTimeMillis()
            if (active) {
                val pausedAt = session.pausedAt
                if (pausedAt != null) {
                    session.pausedDurationMs += (now - pausedAt).coerceAtLeast(0L)
                }
                session.pausedAt = null
                session.active = true
                session.lastHeartbeatAt = now
                sendReadingEvent("novel.reading.resume", session, now, null)
                val sessionId = session.sessionId
                // Cancels any earlier loop before starting a new one, so only one heartbeat loop
                // runs at a time.
                heartbeatJob?.cancel()
                heartbeatJob = null
                heartbeatJob = viewModelScope.launch {
                    while (true) {
                        delay(30_000L)
                        // The loop ends by itself once the session is closed or replaced by
                        // another.
                        val current = readSession ?: break
                        if (current.sessionId != sessionId) {
                            break
                        }
                        sendHeartbeat(current, System.currentTimeMillis())
                    }
                }
                return
            }
            sendHeartbeat(session, now)
            session.pausedAt = now
            session.pauseCount++
            session.active = false
            sendReadingEvent("novel.reading.pause", session, now, null)
        }
    }

    /**
     * Needs a live activity, and in review mode it clears both ad slots instead. Otherwise it
     * starts a banner load unless the reader banner is already loading or showing, keeping any
     * visible banner on screen during the load, and then preloads the chapter feed.
     */
    fun preloadReaderAds(activity: Activity?, reason: String) {
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return
        }
        if (checkReviewMode("reader_preload/" + reason)) {
            clearBanner()
            clearFeed()
            return
        }
        val sceneId = "novel_reader_banner".trim().ifBlank { "novel_reader_banner" }
        val state = bannerState.value
        if (!(state.sceneId == sceneId &&
                (state.isLoading || state.visible && advHelper.hasLoadedAd(AdType.BANNER)))
        ) {
            loadBanner(activity, sceneId, 320.0f, true)
        }
        preloadChapterFeed(activity, "novel_ad_selfrender", reason)
    }

    /**
     * A preload has nobody to tell, so its unavailable callback does nothing; reason is not read.
     */
    fun preloadChapterFeed(activity: Activity?, sceneId: String, reason: String) {
        loadChapterFeed(activity, sceneId) {}
    }

    /**
     * Blank inputs take defaults: the interstitial scene, trigger "preload", flow 73 when not
     * positive, the scene as position and the position as report position. It skips a dead
     * activity, a preload already running, or a cache for the same scene, flow and position whose
     * ad is still loaded. On success, the returned cache key is kept for that check.
     */
    fun preloadInterstitial(
        activity: Activity?,
        trigger: String,
        sceneId: String,
        flowType: Int,
        adPosition: String,
        reportAdPosition: String,
    ) {
        val scene = sceneId.trim().ifBlank { "novel_ad_interstitial" }
        val triggerName = trigger.trim().ifBlank { "preload" }
        val type = flowType.takeIf { it > 0 } ?: 73
        val position = adPosition.trim().ifBlank { scene }
        val reportPosition = reportAdPosition.trim().ifBlank { position }
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return
        }
        if (interstitialPreloadJob?.isActive == true) {
            return
        }
        val cached = interstitialCache
        if (cached != null && cached.sceneId == scene && cached.flowType == type && cached.adPosition == position) {
            val cacheKey = cached.cacheKey
            if (!cacheKey.isBlank() && advHelper.hasLoadedAd(AdType.INTERSTITIAL, cacheKey)) {
                return
            }
        }
        if (!checkReviewMode("interstitial/$scene/$triggerName/preload")) {
            interstitialPreloadJob = viewModelScope.launch {
                val data = requestInterstitialPlacement(scene, type, position, reportPosition, triggerName, true)
                    ?: return@launch
                val cacheKey = advHelper.preloadInterstitial(activity, data) ?: return@launch
                interstitialCache = InterstitialCacheInfo(scene, type, position, reportPosition, cacheKey)
            }
        }
    }

    /**
     * Local state changes first: saved ids, the shelf list and the flags. The server is told in
     * the background only for books with a remote id, and a server failure is swallowed without
     * undoing the local change.
     */
    fun addToBookshelf(book: NovelBook) {
        val ids = bookshelfIds.value + book.id
        saveBookshelfIds(ids)
        bookshelfIds.value = ids
        val remoteId = book.remoteId
        homeState.update {
            it.copy(bookshelfBooks = mergeBookLists(listOf(book.copy(inBookshelf = true)), it.bookshelfBooks))
        }
        applyBookshelfFlags(ids)
        trackNovelEvent("", "", book = book)
        if (remoteId != null) {
            viewModelScope.launch {
                runCatching { userRepository.addToBookshelf(remoteId) }
            }
        }
        showToast("")
    }

    /**
     * Parses "chapter:page", where a missing, unreadable or negative part becomes 0. So "3:7"
     * gives chapter 3 page 7, and "x:2" gives chapter 0 page 2.
     */
    fun readProgress(bookId: String): ReadingProgress {
        val parts = (prefs.getString(progressKey(bookId), null) ?: "").split(":")
        val chapterIndex = parts.getOrNull(0)?.toIntOrNull()?.takeIf { it >= 0 } ?: 0
        val pageIndex = parts.getOrNull(1)?.toIntOrNull()?.takeIf { it >= 0 } ?: 0
        return ReadingProgress(chapterIndex, pageIndex)
    }

    /**
     * Only fk values 0 and 1 count; any other value, or a null placement, leaves review mode alone
     * and returns false. A valid fk is saved to AdConfig and popupConfig is republished, using the
     * placement's dhrate when it is above 0. Returns true when review mode is now on, which
     * callers treat as a reason to drop the ad.
     */
    suspend fun applyReviewMode(data: AdPlacementData?, source: String): Boolean {
        if (data == null) {
            return false
        }
        val fk = data.fk
        if (fk != 0 && fk != 1) {
            return false
        }
        val reviewMode = fk == 1
        appPreferences.saveReviewMode(fk, "novel/" + source, data.effectiveRole)
        val ecpm = appPreferences.rewardedEcpmYuan()
        val rate = data.dhrate.takeIf { it > 0.0 } ?: appPreferences.dhRate()
        syncReviewMode(reviewMode, ecpm, rate, "")
        return reviewMode
    }

    /**
     * Rewrites inBookshelf on every list, search results included. The init collector also calls
     * this on each emission of the shelf ids.
     */
    fun applyBookshelfFlags(ids: Set<String>) {
        homeState.update { state ->
            state.copy(
                books = markBookshelf(state.books, ids),
                rankingBooks = markBookshelf(state.rankingBooks, ids),
                featuredBooks = markBookshelf(state.featuredBooks, ids),
                categoryBooks = markBookshelf(state.categoryBooks, ids),
                recommendBooks = markBookshelf(state.recommendBooks, ids),
                hotBooks = markBookshelf(state.hotBooks, ids),
                newBooks = markBookshelf(state.newBooks, ids),
                bookshelfBooks = markBookshelf(state.bookshelfBooks, ids),
                readHistory = markBookshelf(state.readHistory, ids),
                searchResults = markBookshelf(state.searchResults, ids),
            )
        }
    }

    /**
     * While a home load is running, a second call starts nothing and only waits for that load
     * before running onDone. Otherwise it loads page 1 with 20 items on IO. onDone runs once the
     * job finishes, whether it succeeded or not, and a failed request leaves the state as it was.
     */
    fun refreshHome(reason: String, onDone: (() -> Unit)?) {
        val job = homeJob
        if (job != null && job.isActive) {
            if (onDone != null) {
                viewModelScope.launch {
                    job.join()
                    onDone()
                }
            }
            return
        }
        val newJob = viewModelScope.launch(Dispatchers.IO) {
            runCatching { novelRepository.getHome(RankingGender.All, NovelRankingKind.Recommend, 1, 20) }.onSuccess { home ->
                // The category sheet takes the ranking meta's categories, else the home's, else keeps those it has.
                val meta = runCatching { novelRepository.getRankingMeta(homeState.value.gender.toRankingGender()) }.getOrNull()
                // The server's shelf flags are saved through syncRemoteBookshelf before the lists
                // are marked, so markBookshelf below already sees them.
                val books = mergeBookLists(home.rankingItems, home.goodBooks)
                syncRemoteBookshelf(books)
                // Fresh books come first in each merge, so their fields win while books known only
                // before stay after them.
                homeState.update {
                    it.copy(
                        books = mergeBookLists(markBookshelf(books, bookshelfIds.value), it.books),
                        recommendBooks = mergeBookLists(markBookshelf(home.goodBooks, bookshelfIds.value), it.recommendBooks),
                        categories = meta?.categories?.filterNotNull()?.takeIf { c -> c.isNotEmpty() }
                            ?: home.categories.ifEmpty { it.categories },
                        searchPlaceholder = home.searchPlaceholder,
                        showMore = home.showMore,
                        moreText = home.moreText,
                        rankingTitle = home.rankingTitle,
                        moreRankingText = home.moreRankingText,
                        goodBooksTitle = home.goodBooksTitle,
                        page = home.goodBooksPage,
                        pageSize = home.goodBooksPageSize,
                        hasMore = home.goodBooksHasMore,
                    )
                }
            }
        }
        homeJob = newJob
        if (onDone != null) {
            viewModelScope.launch {
                newJob.join()
                onDone()
            }
        }
    }

    /**
     * Each call takes a new token, which makes every earlier request stale. Review mode or an
     * unusable activity ends the call as a failure. Otherwise the previous job is cancelled and a
     * 320x50 placement for flow 72 is fetched and loaded. With keepCurrent and a visible banner,
     * the old banner stays on screen during the load and after a failure.
     */
    fun loadBanner(activity: Activity?, sceneId: String, width: Float, keepCurrent: Boolean) {
        val scene = sceneId.trim().ifBlank { "novel_detail_banner" }
        bannerToken += 1
        val token = bannerToken
        trackNovelEvent(
            "",
            "",
            extra = mapOf("sceneId" to scene, "requestToken" to token, "width" to 320, "height" to 50),
        )
        if (checkReviewMode("banner/" + scene)) {
            bannerJob?.cancel()
            onBannerFailed(token, false)
            trackNovelEvent(
                "\u8df3\u8fc7Banner\u5e7f\u544a\u8bf7\u6c42",
                "",
                extra = mapOf("sceneId" to scene, "reason" to ""),
            )
            return
        }
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            bannerJob?.cancel()
            val hasCurrent = bannerState.value.visible
            val keep = keepCurrent && hasCurrent
            if (!keep) {
                advHelper.destroyBanner()
                bannerState.value = NovelBannerAdUiState(isLoading = true, showToken = token, sceneId = scene)
            } else {
                bannerState.value = bannerState.value.copy(isLoading = true)
            }
            bannerJob = viewModelScope.launch {
                val data = requestBannerPlacement(scene, 320, 50)
                if (data == null || applyReviewMode(data, "banner/$scene")) {
                    onBannerFailed(token, keep)
                    return@launch
                }
                val ready = advHelper.loadBanner(activity, data, scene, 72)
                // Checks the token again, because a newer request or a clear during the load makes
                // this result stale; onBannerFailed then ignores it as well.
                if (ready && token == bannerToken) {
                    bannerState.value = NovelBannerAdUiState(false, true, token, scene)
                } else {
                    onBannerFailed(token, keep)
                }
            }
            return
        }
        onBannerFailed(token, keepCurrent)
        trackNovelEvent(
            "\u8df3\u8fc7Banner\u5e7f\u544a\u8bf7\u6c42",
            "",
            extra = mapOf("sceneId" to scene, "reason" to "\u9875\u9762\u4e0d\u53ef\u52a0\u8f7d\u5e7f\u544a"),
        )
    }

    /**
     * An open session is ended, which sends its last heartbeat and exit. Then the socket listener
     * is detached, pending requests are cancelled and every chapter feed ad is released.
     */
    public override fun onCleared() {
        val session = readSession
        if (session != null && !session.ended) {
            endSession(
                session.chapterIndex,
                session.pageIndex,
                session.bookId,
                "view_model_cleared",
            )
        } else {
            heartbeatJob?.cancel()
            heartbeatJob = null
        }
        socketHelper.removeMessageListener(messageListener)
        for (deferred in pendingRequests.values) {
            deferred.cancel()
        }
        pendingRequests.clear()
        for (key in chapterFeedAdTokens.keys.toList()) {
            advHelper.releaseResources(key)
        }
        chapterFeedAdTokens.clear()
        chapterPreloadJob?.cancel()
        chapterPreloadJob = null
        super.onCleared()
    }

    /**
     * Same steps as addToBookshelf, in reverse. A book found in no list is still removed locally,
     * but no server call is made and the event carries no book.
     */
    fun removeFromBookshelf(bookId: String) {
        val book = findBook(bookId)
        val ids = bookshelfIds.value - bookId
        saveBookshelfIds(ids)
        bookshelfIds.value = ids
        val remoteId = book?.remoteId
        homeState.update { state ->
            state.copy(bookshelfBooks = state.bookshelfBooks.filter { it.id != bookId })
        }
        applyBookshelfFlags(ids)
        trackNovelEvent("", "", book = book)
        if (remoteId != null) {
            viewModelScope.launch {
                runCatching { userRepository.removeFromBookshelf(remoteId) }
            }
        }
        showToast("")
    }

    /** The good-books feed's next page (the home's recommendPage), added to recommendBooks while the server has more. */
    fun loadMoreGoodBooks() {
        val state = homeState.value
        if (state.isLoadingMore || !state.hasMore) {
            return
        }
        // The page advances only on success; a failure just clears the loading flag, so a later
        // call asks for the same page again. New books are added after the current list, and
        // existing entries keep their fields.
        val next = state.page + 1
        homeState.update { it.copy(isLoadingMore = true) }
        viewModelScope.launch {
            runCatching { novelRepository.getHome(RankingGender.All, NovelRankingKind.Recommend, next, state.pageSize) }
                .onSuccess { home ->
                    homeState.update {
                        it.copy(
                            recommendBooks = mergeBookLists(it.recommendBooks, markBookshelf(home.goodBooks, bookshelfIds.value)),
                            page = next,
                            hasMore = home.goodBooksHasMore,
                            isLoadingMore = false,
                        )
                    }
                }
                .onFailure { homeState.update { it.copy(isLoadingMore = false) } }
        }
    }

    /**
     * The shelf's batch removal: one book goes as [removeFromBookshelf] does; several leave the
     * shelf here, then the server's (app/novel/bookshelf/batch-remove).
     */
    fun removeFromBookshelf(bookIds: Set<String>) {
        if (bookIds.size == 1) {
            removeFromBookshelf(bookIds.first())
            return
        }
        // Remote ids are collected before removal, from the books that can still be found; ids
        // without a known book are removed locally only. An empty set still rewrites the ids and
        // shows the toast.
        val remoteIds = bookIds.mapNotNull { findBook(it)?.remoteId }
        val ids = bookshelfIds.value - bookIds
        saveBookshelfIds(ids)
        bookshelfIds.value = ids
        homeState.update { state -> state.copy(bookshelfBooks = state.bookshelfBooks.filter { it.id !in bookIds }) }
        applyBookshelfFlags(ids)
        if (remoteIds.isNotEmpty()) {
            viewModelScope.launch { runCatching { novelRepository.batchRemoveBookshelf(remoteIds) } }
        }
        showToast("")
    }

    /** The server's shelf: its books join the saved shelf ids and the shelf list. */
    fun refreshBookshelf() {
        viewModelScope.launch {
            // Every server book is flagged before syncing, so all of them join the saved ids; a
            // failure changes nothing.
            runCatching { novelRepository.getBookshelf() }.onSuccess { books ->
                syncRemoteBookshelf(books.map { it.copy(inBookshelf = true) })
                homeState.update { it.copy(bookshelfBooks = mergeBookLists(markBookshelf(books, bookshelfIds.value), it.bookshelfBooks)) }
            }
        }
    }

    /** The server's reading history becomes the history list; its books join the known books. */
    fun refreshHistory() {
        viewModelScope.launch {
            runCatching { novelRepository.getHistory() }.onSuccess { books ->
                val history = markBookshelf(books, bookshelfIds.value)
                // The history list is replaced as a whole, while books only gains or updates
                // entries, and its existing copies keep their fields.
                homeState.update { it.copy(books = mergeBookLists(it.books, history), readHistory = history) }
            }
        }
    }

    /** Deletes [bookIds] from the history list, then on the server (BatchHistoryDeleteSync). */
    fun removeHistory(bookIds: Set<String>) {
        // The entries leave the list at once; only those with a remote id reach
        // BatchHistoryDeleteSync.
        val removed = homeState.value.readHistory.filter { it.id in bookIds }
        homeState.update { state -> state.copy(readHistory = state.readHistory.filter { it.id !in bookIds }) }
        val remoteIds = removed.mapNotNull { it.remoteId }
        if (remoteIds.isNotEmpty()) {
            viewModelScope.launch { BatchHistoryDeleteSync(this@NovelViewModel, remoteIds, remoteIds.toSet()) }
        }
    }

    fun clearBanner() {
        val sceneId = bannerState.value.sceneId
        // The token is raised first, so anything the cancelled job still delivers is treated as
        // stale.
        bannerToken += 1
        bannerJob?.cancel()
        bannerJob = null
        advHelper.destroyBanner()
        bannerState.value = NovelBannerAdUiState(showToken = bannerToken)
        trackNovelEvent("", "", extra = mapOf("sceneId" to sceneId))
    }

    /**
     * Clears only when the banner shown is still the one with this token and no new load is in
     * flight.
     */
    fun clearBannerIfIdle(token: Long) {
        val state = bannerState.value
        if (state.showToken != token) {
            return
        }
        if (state.isLoading) {
            return
        }
        clearBanner()
    }

    private fun saveBookshelfIds(ids: Set<String>) {
        prefs.edit().putString("bookshelf_ids", ids.joinToString(",")).apply()
    }

    /**
     * Raising the token makes any in-flight load's result stale. Pending unavailable callbacks are
     * dropped without being run.
     */
    fun clearFeed() {
        feedToken += 1
        feedAdJob?.cancel()
        feedAdJob = null
        feedUnavailableCallbacks.clear()
        advHelper.releaseResources("novel_reader_feed")
        feedState.value = NovelReaderFeedAdUiState(showToken = feedToken)
    }

    /**
     * Stores "chapter:page" locally. An unchanged value stops here, before the version bump and
     * the server call. The server call needs the book, its remote id, the chapter and the
     * chapter's remote id, and without any of them the save stays local. chapterNo falls back to
     * the one-based index, so index 4 without a number sends 5.
     */
    fun saveReadProgress(chapterIndex: Int, pageIndex: Int, bookId: String) {
        val value = "${chapterIndex.coerceAtLeast(0)}:${pageIndex.coerceAtLeast(0)}"
        pendingProgressBooks.remove(bookId)
        if (prefs.getString(progressKey(bookId), null) == value) {
            return
        }
        prefs.edit().putString(progressKey(bookId), value).apply()
        progressVersion.value = progressVersion.value + 1L
        updateSessionPosition(chapterIndex, pageIndex, bookId)
        val book = findBook(bookId) ?: return
        val remoteId = book.remoteId ?: return
        val chapter = book.chapters.getOrNull(chapterIndex) ?: return
        val chapterId = chapter.remoteId ?: return
        val chapterNo = chapter.chapterNo.takeIf { it > 0 } ?: (chapterIndex + 1)
        viewModelScope.launch {
            runCatching { userRepository.saveReadingProgress(remoteId, chapterId, chapterNo, pageIndex) }
        }
    }

    /**
     * Amounts of zero or less and repeated keys are ignored. Otherwise the amount joins the
     * animation queue under a new version, and CoinAnimationTrigger runs.
     */
    fun playChapterCoinAnimation(amount: Double, bookId: Long?, chapterId: Long?, source: String, key: String) {
        if (amount <= 0.0) {
            return
        }
        if (!coinAnimationKeys.add(key)) {
            return
        }
        viewModelScope.launch {
            coinAnimation.update { CoinAnimationState(it.amounts + amount, it.version + 1) }
            CoinAnimationTrigger(source, amount, bookId, chapterId, this@NovelViewModel)
        }
    }

    /**
     * Searches the store for [query] in the selected audience: the results (with their shelf
     * flags) replace the last ones and join the known books; a failed request clears them and
     * keeps its message. A new search cancels the one before it.
     */
    fun search(query: String) {
        searchJob?.cancel()
        homeState.update { it.copy(searchQuery = query, searchError = null) }
        // Cancellation is rethrown, so a search replaced by a newer one leaves the newer one's
        // state alone.
        searchJob = viewModelScope.launch {
            runCatching { novelRepository.searchBooks(query, homeState.value.gender.toRankingGender()) }
                .onSuccess { books ->
                    val results = markBookshelf(books, bookshelfIds.value)
                    homeState.update { it.copy(searchResults = results, books = mergeBookLists(it.books, results)) }
                }
                .onFailure { e ->
                    if (e is CancellationException) throw e
                    homeState.update { it.copy(searchResults = emptyList(), searchError = e.message) }
                }
        }
    }

    /**
     * Only the first 10 entries are kept, in memory and in prefs. Unlike the initial load, blanks
     * and duplicates are not removed here.
     */
    fun saveSearchHistory(history: List<String>) {
        searchHistory.value = history.take(10)
        prefs.edit().putString("search_history", history.take(10).joinToString("\n")).apply()
    }

    /**
     * Emits from a coroutine, so callers need not suspend; the message is lost when nobody
     * collects.
     */
    fun showToast(message: String) {
        viewModelScope.launch {
            toastEvents.emit(message)
        }
    }

    /**
     * Sent only when a remote book id above 0 is known, from the book or from the session.
     * chapterId is added when positive, and incrementSec is clamped to 1..120. The message id
     * joins session, type suffix and time: a "novel.reading.pause" at time 1700 gives
     * "novel-reader-<session>-pause-1700". Each send waits for the one before, so messages leave
     * in call order, and a socket that cannot connect drops the message.
     */
    fun sendReadingEvent(type: String, session: ReadSession, time: Long, incrementSec: Int?) {
        val book = findBook(session.bookId)
        val chapter = book?.chapters?.getOrNull(session.chapterIndex)
        val remoteId = book?.remoteId ?: session.remoteBookId
        if (remoteId != null && remoteId > 0L) {
            val data = linkedMapOf<String, Any>("bookId" to remoteId)
            val chapterId = chapter?.remoteId
            if (chapterId != null && chapterId > 0L) {
                data["chapterId"] = chapterId
            }
            if (incrementSec != null) {
                data["incrementSec"] = incrementSec.coerceIn(1, 120)
            }
            val suffix = type.substringAfterLast('.', type)
            val msgId = "novel-reader-" + session.sessionId + "-" + suffix + "-" + time
            val message = WsMessage(type, data, msgId, time)
            val previous = readingMessageJob
            // The exit and last heartbeat of a session that ends as the ViewModel clears go out after viewModelScope is closed.
            readingMessageJob = (if (viewModelScope.isActive) viewModelScope else CoroutineScope(Dispatchers.IO)).launch(Dispatchers.IO) {
                previous?.join()
                if (ensureReadingSocket(type)) {
                    socketHelper.send(message)
                }
            }
        }
    }

    /**
     * Acts only on the open session of the same book. An active session sends its last heartbeat,
     * while a paused one adds its pause time. ended is set before the exit is sent, so later calls
     * skip this session, and readSession is cleared last.
     */
    fun endSession(chapterIndex: Int, pageIndex: Int, bookId: String, reason: String) {
        val session = readSession
        if (session != null && session.bookId == bookId && !session.ended) {
            updateSessionPosition(chapterIndex, pageIndex, bookId)
            val now = System.currentTimeMillis()
            if (session.active) {
                sendHeartbeat(session, now)
            } else {
                val pausedAt = session.pausedAt
                if (pausedAt != null) {
                    session.pausedDurationMs += (now - pausedAt).coerceAtLeast(0L)
                }
                session.pausedAt = null
            }
            session.ended = true
            heartbeatJob?.cancel()
            heartbeatJob = null
            sendReadingEvent("novel.reading.exit", session, now, null)
            readSession = null
        }
    }

    /**
     * Does nothing unless the token belongs to the banner shown. It attaches, in order: a view
     * already rendered for this ad, a view the SDK delivered late, or the ad's own express view,
     * and otherwise asks for rendering with the listener. A missing ad reports failure to the
     * listener. The dislike callback is set only when an activity can be found.
     */
    fun showBanner(container: FrameLayout, token: Long, onClosed: () -> Unit) {
        val state = bannerState.value
        val stateToken = state.showToken
        if (token == stateToken && state.visible) {
            val helper = advHelper
            val listener = BannerRenderCallback(token, state, container, this)
            val onDislike = {
                clearBannerIfIdle(token)
                onClosed()
            }
            val ad: TTNativeExpressAd? = helper.bannerAd
            if (ad == null) {
                listener.onFail(-1, "")
                return
            }
            // A weak reference, so the ad manager does not keep the container's view tree alive.
            helper.bannerContainerRef = WeakReference(container)
            val sid = helper.getSid(AdType.BANNER)
            val activity = GromoreAdManager.findActivity(container.context) ?: helper.currentActivity(null)
            if (activity != null) {
                ad.setDislikeCallback(activity, BannerDislikeCallback(sid, helper, BannerCloseCallback(this, token, onDislike)))
            }
            val renderedView = helper.bannerView
            if (renderedView != null && helper.renderedBannerAd === ad) {
                helper.attachBannerView(container, renderedView, "reuse_rendered")
                listener.onSuccess()
                return
            }
            if (helper.renderedBannerAd === ad) {
                // Rendering was already requested; attach the view if the SDK delivered it meanwhile.
                val lateView = helper.bannerView
                if (lateView != null) {
                    helper.attachBannerView(container, lateView, "reuse_rendered_late")
                    listener.onSuccess()
                    return
                }
            } else {
                val view: View? = runCatching { ad.expressAdView }.getOrNull()
                if (view != null) {
                    helper.attachBannerView(container, view, "before_render")
                    listener.onSuccess()
                } else {
                    helper.renderBanner(ad, sid, listener)
                }
            }
        }
    }

    /**
     * Skips books without a remote id and books that already have chapters with remote ids. Only
     * one fetch per book runs at a time, and loadingChapterBookIds publishes it for the UI. The
     * result is merged into the latest copy of the book; if the book has left every list in the
     * meantime, the result is dropped.
     */
    fun ensureChapters(book: NovelBook) {
        val remoteId = book.remoteId ?: return
        val current = findBook(book.id) ?: book
        if (current.chapterCount > 0 && current.chapters.any { it.remoteId != null }) {
            return
        }
        val bookId = book.id
        if (loadingChapterListBooks.add(bookId)) {
            homeState.update { it.copy(loadingChapterBookIds = it.loadingChapterBookIds + bookId) }
            viewModelScope.launch {
                try {
                    val chapters = runCatching { novelRepository.fetchChapters(remoteId) }.getOrNull()
                    val latest = findBook(bookId)
                    if (chapters != null && latest != null) {
                        updateBook(latest.copy(chapters = mergeChapters(chapters, latest.chapters)))
                    }
                } finally {
                    loadingChapterListBooks.remove(bookId)
                    homeState.update { it.copy(loadingChapterBookIds = it.loadingChapterBookIds - bookId) }
                }
            }
        }
    }

    /**
     * onFinished is called right away on each skip: a dead activity, an interstitial already in
     * progress, review mode, or the interval not yet reached. Otherwise it is called in finally
     * after the attempt. With a 30-second minimum and the last interstitial shown 20 seconds ago,
     * the call is skipped. An interval of 0, or no interstitial shown yet, skips the check, and
     * only a shown ad restarts the clock.
     */
    fun showReaderInterstitial(
        activity: Activity?,
        trigger: String,
        minIntervalSeconds: Int,
        adPosition: String? = null,
        reportAdPosition: String? = null,
        onFinished: () -> Unit = {},
    ) {
        val sceneId = "novel_ad_interstitial".trim().ifBlank { "novel_ad_interstitial" }
        val triggerName = trigger.trim().ifBlank { "reader" }
        val flowType = 73
        val position = adPosition?.trim()?.takeIf { !it.isBlank() } ?: sceneId
        val reportPosition = reportAdPosition?.trim()?.takeIf { !it.isBlank() } ?: position
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            if (interstitialJob?.isActive == true) {
                onFinished()
                return
            }
            if (checkReviewMode("interstitial/$sceneId/$triggerName")) {
                onFinished()
                return
            }
            val now = System.currentTimeMillis()
            val minIntervalMs = minIntervalSeconds.coerceAtLeast(0) * 1000L
            if (minIntervalMs > 0L && lastInterstitialAt > 0L) {
                val elapsed = now - lastInterstitialAt
                if (elapsed < minIntervalMs) {
                    trackNovelEvent(
                        "",
                        "",
                        extra = mapOf(
                            "sceneId" to sceneId,
                            "trigger" to triggerName,
                            "elapsedMs" to now - lastInterstitialAt,
                            "minIntervalSeconds" to minIntervalSeconds,
                        ),
                    )
                    onFinished()
                    return
                }
            }
            interstitialJob = viewModelScope.launch {
                try {
                    val data = requestInterstitialPlacement(
                        sceneId, flowType, position, reportPosition, triggerName, false,
                    )
                    if (data != null && showInterstitialOnMain(activity, sceneId, flowType, position, reportPosition)) {
                        lastInterstitialAt = System.currentTimeMillis()
                    }
                } finally {
                    onFinished()
                }
            }
            return
        }
        onFinished()
    }

    /**
     * Review mode takes a new token, fails it and calls onUnavailable at once. After that, in
     * order: a visible feed with a ready preload needs nothing; a ready preload is shown under a
     * new token; a preload in progress is awaited up to 8 seconds; a load already running only
     * queues the callback; otherwise a direct load starts. On failure the slot is hidden and every
     * queued callback runs once.
     */
    fun loadChapterFeed(activity: Activity?, sceneId: String, onUnavailable: () -> Unit) {
        val scene = sceneId.trim().ifBlank { "novel_ad_selfrender" }
        if (checkReviewMode("draw/" + scene)) {
            feedToken += 1
            onFeedFailed(feedToken)
            trackNovelEvent(
                "\u8df3\u8fc7\u7ae0\u8282\u81ea\u6e32\u67d3\u4fe1\u606f\u6d41\u5e7f\u544a\u8bf7\u6c42",
                "",
                extra = mapOf("sceneId" to scene, "reason" to ""),
            )
            onUnavailable()
            return
        }
        val state = feedState.value
        if (state.sceneId == scene && state.visible &&
            advHelper.isPreloadReady(AdType.FEED, 74, scene, cacheKey = "novel_reader_feed")
        ) {
            return
        }
        if (advHelper.isPreloadReady(AdType.FEED, 74, scene, cacheKey = "novel_reader_feed")) {
            feedToken += 1
            val token = feedToken
            feedUnavailableCallbacks.clear()
            feedState.value = NovelReaderFeedAdUiState(false, true, token, scene)
            trackNovelEvent(
                "\u547d\u4e2d\u9884\u52a0\u8f7d\u7ae0\u8282\u81ea\u6e32\u67d3\u4fe1\u606f\u6d41\u5e7f\u544a",
                "",
                extra = mapOf("sceneId" to scene, "flowType" to 74),
            )
            return
        }
        if (advHelper.isPreloading(AdType.FEED, 74, scene, "novel_reader_feed")) {
            feedToken += 1
            val token = feedToken
            feedUnavailableCallbacks.clear()
            feedUnavailableCallbacks.add(onUnavailable)
            feedState.value = NovelReaderFeedAdUiState(true, false, token, scene)
            feedAdJob = viewModelScope.launch {
                val ready = awaitPreload(AdType.FEED, 74, scene, 8000L, "novel_reader_feed")
                // A newer request or a clear during the wait makes this result stale, and it is
                // dropped.
                if (token != feedToken) {
                    return@launch
                }
                if (ready) {
                    feedUnavailableCallbacks.clear()
                    feedState.value = NovelReaderFeedAdUiState(false, true, token, scene)
                } else {
                    onFeedFailed(token)
                    flushFeedUnavailableCallbacks()
                }
            }
            return
        }
        // Checked after the preload cases, so a running job only gains a waiter when no preload
        // covers the feed.
        if (feedAdJob?.isActive == true) {
            feedUnavailableCallbacks.add(onUnavailable)
            trackNovelEvent("", "", extra = mapOf("sceneId" to scene))
            return
        }
        feedUnavailableCallbacks.clear()
        feedUnavailableCallbacks.add(onUnavailable)
        feedToken += 1
        val token = feedToken
        feedState.value = NovelReaderFeedAdUiState(true, false, token, scene)
        trackNovelEvent(
            "\u7ae0\u8282\u81ea\u6e32\u67d3\u4fe1\u606f\u6d41\u9884\u52a0\u8f7d\u672a\u547d\u4e2d\u540e\u515c\u5e95\u8bf7\u6c42",
            "",
            extra = mapOf("sceneId" to scene, "flowType" to 74, "requestSkipped" to false),
        )
        feedAdJob = viewModelScope.launch {
            // A null activity counts as a failed load.
            val loaded = activity != null && loadFeedAdOnMain(activity, scene, "novel_reader_feed", 74)
            if (token != feedToken) {
                return@launch
            }
            if (loaded) {
                feedState.value = NovelReaderFeedAdUiState(false, true, token, scene)
            } else {
                onFeedFailed(token)
                flushFeedUnavailableCallbacks()
            }
        }
    }

    fun findBookById(bookId: String): NovelBook? = findBook(bookId)

    /**
     * Returns the first match in this order, so the merged books list wins over other copies;
     * search results are not searched.
     */
    fun findBook(bookId: String): NovelBook? {
        val state = homeState.value
        return sequenceOf(
            state.books,
            state.rankingBooks,
            state.categoryBooks,
            state.featuredBooks,
            state.recommendBooks,
            state.hotBooks,
            state.newBooks,
            state.bookshelfBooks,
            state.readHistory,
        )
            .flatMap { it.asSequence() }
            .firstOrNull { it.id == bookId }
    }

    /**
     * Ignored while a reward ad is loading. The flow type defaults to 7 when not positive. Type 21
     * is the chest and any other type the red bag, which then records the active reward session
     * id. A null placement is still handed to the chain manager, and the loading flag is cleared
     * in finally.
     */
    fun showRewardAd(activity: Activity?, source: String, flowType: Int, rewardAmount: Int) {
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            if (rewardAdLoading.value) {
                return
            }
            val type = flowType.takeIf { it > 0 } ?: 7
            val scene = if (type == 21) "chest" else "home_reward"
            val action = if (type == 21) "open_chest" else "redbag_rewarded"
            rewardAdLoading.value = true
            viewModelScope.launch {
                try {
                    val data = requestRewardPlacement(type, scene, source)
                    fuliRewardAdChainManager.showRewardAd(activity, data, type, action, rewardAmount)
                    if (type != 21) redBagSid = advHelper.activeRewardSid
                } finally {
                    rewardAdLoading.value = false
                }
            }
            return
        }
        showToast("\u5f53\u524d\u9875\u9762\u4e0d\u53ef\u5c55\u793a\u5e7f\u544a")
    }

    companion object {
        /**
         * Java's form of [trackNovelEvent] with its defaults: bit i of [mask] set means parameter i
         * (0 = action) takes its default.
         */
        @JvmStatic
        fun trackEvent(
            viewModel: NovelViewModel, action: String, page: String, source: String?, book: NovelBook?,
            chapterIndex: Int?, pageIndex: Int?, extra: Map<String, Any?>?, mask: Int,
        ) = viewModel.trackNovelEvent(
            action, page,
            if (mask and 4 != 0 || source == null) "" else source,
            if (mask and 8 != 0) null else book,
            if (mask and 16 != 0) null else chapterIndex,
            if (mask and 32 != 0) null else pageIndex,
            if (mask and 64 != 0 || extra == null) emptyMap() else extra,
        )

        /** The same event as [trackEvent], under the name the detail and home actions use. */
        @JvmStatic
        fun logEvent(
            viewModel: NovelViewModel, action: String, page: String, source: String?, book: NovelBook?,
            chapterIndex: Int?, pageIndex: Int?, extra: Map<String, Any?>?, mask: Int,
        ) = trackEvent(viewModel, action, page, source, book, chapterIndex, pageIndex, extra, mask)

        /**
         * The socket message types of a reading session.
         */
        val READING_EVENT_TYPES = setOf(
            "novel.reading.start",
            "novel.reading.heartbeat",
            "novel.reading.pause",
            "novel.reading.resume",
            "novel.reading.exit",
        )

        /**
         * Returns the value of the first key holding a number or a numeric string. Strings go
         * through Double, so "12.9" gives 12, and unusable values are skipped rather than thrown.
         */
        fun firstInt(map: Map<*, *>, vararg keys: String): Int? {
            for (key in keys) {
                val value = map[key]
                val result = when (value) {
                    is Number -> value.toInt()
                    is String -> value.trim().toDoubleOrNull()?.toInt()
                    else -> null
                }
                if (result != null) {
                    return result
                }
            }
            return null
        }

        /**
         * Same lookup as firstLong, but gives 0 when no key yields a number.
         */
        fun firstLongOrZero(map: Map<*, *>, vararg keys: String): Long {
            return keys.firstNotNullOfOrNull { asLong(map[it]) } ?: 0L
        }

        fun firstLong(map: Map<*, *>, vararg keys: String): Long? {
            for (key in keys) {
                val value = asLong(map[key])
                if (value != null) {
                    return value
                }
            }
            return null
        }

        /**
         * Case and surrounding spaces are ignored. Null and unknown words such as "maybe" give the
         * default.
         */
        fun parseFlag(value: String?, default: Boolean): Boolean {
            return when (value?.trim()?.lowercase(Locale.ROOT)) {
                null -> default
                "1", "true", "yes", "y", "on", "enabled" -> true
                "0", "false", "no", "n", "off", "disabled" -> false
                else -> default
            }
        }

        fun firstDouble(map: Map<*, *>, vararg keys: String): Double? {
            for (key in keys) {
                val value = map[key]
                val result = when (value) {
                    is Number -> value.toDouble()
                    is String -> value.toDoubleOrNull()
                    else -> null
                }
                if (result != null) {
                    return result
                }
            }
            return null
        }

        /**
         * Accepts decimals and truncates them: "2.9" gives 2, while "0.5" gives 0 and therefore
         * null.
         */
        fun parsePositiveInt(value: String?): Int? {
            return value?.trim()?.toDoubleOrNull()?.toInt()?.takeIf { it > 0 }
        }

        fun todayKey(): String {
            return SimpleDateFormat("", Locale.CHINA).format(Date())
        }

        /**
         * Returns the same instance for an empty list; otherwise each book is copied with its flag
         * set from ids.
         */
        fun markBookshelf(list: List<NovelBook>, ids: Set<String>): List<NovelBook> {
            if (list.isEmpty()) {
                return list
            }
            return list.map { it.copy(inBookshelf = ids.contains(it.id)) }
        }

        /**
         * Known keys, matched exactly or after lower-casing and dropping underscores (so
         * "scene_id" matches "sceneid"), are replaced by fixed labels. Any other key is returned
         * trimmed.
         */
        fun translateKey(key: String): String {
            val name = key.trim()
            when (name) {
                "chapterCount", "chapterIndex", "adPosition", "action", "bookId", "codeId", "gender", "height",
                "trigger", "progress", "feedKey", "reason", "source", "imageMode", "keyword", "placementSceneId",
                "settingName", "tab", "code", "kind", "mode", "page", "count", "msgId", "popup", "state", "width",
                "buttonText", "categoryName", "elapsedMs", "baoxiangType", "pageIndex", "minIntervalSeconds",
                "selected", "requestMsgId", "requestToken", "selectedCount", "chapterId", "sceneId", "rankingKind",
                "bookCount", "bookName", "flowType", "itemCount" -> return ""
                "reportAdPosition" -> return "\u4e0a\u62a5\u5e7f\u544a\u4f4d\u7f6e"
            }
            when (name.lowercase(Locale.ROOT).replace("_", "")) {
                "itemcount", "chaptercount", "chapterindex", "adposition", "bookid", "codeid", "feedkey",
                "imagemode", "settingname", "msgid", "buttontext", "minintervalseconds", "categoryname",
                "elapsedms", "baoxiangtype", "pageindex", "requestmsgid", "requesttoken", "selectedcount",
                "chapterid", "sceneid", "rankingkind", "placementsceneid", "bookname", "bookcount",
                "flowtype" -> return ""
                "reportadposition" -> return "\u4e0a\u62a5\u5e7f\u544a\u4f4d\u7f6e"
            }
            return name
        }

        /**
         * true and false in any case, and the listed codes, get fixed labels. Anything else is
         * returned as given, without trimming.
         */
        fun translateValue(value: String): String {
            val text = value.trim()
            if (text.equals("true", ignoreCase = true)) {
                return ""
            }
            if (text.equals("false", ignoreCase = true)) {
                return ""
            }
            return when (text) {
                "chest_sheet_dismiss" -> "\u5173\u95ed\u5b9d\u7bb1\u9762\u677f"
                "bookshelf_floating" -> "\u4e66\u67b6\u53f3\u4e0b\u6d6e\u5c42"
                "novel_ad_draw" -> "\u5c0f\u8bf4Draw\u4fe1\u606f\u6d41\u5e7f\u544a"
                "bookshelf_chest_sheet" -> "\u4e66\u67b6\u5b9d\u7bb1\u9762\u677f"
                "chest_sheet_watch_ad_click" -> "\u5b9d\u7bb1\u9762\u677f\u70b9\u51fb\u89c2\u770b\u6fc0\u52b1\u89c6\u9891"
                "setting_next_chapter" -> "\u8bbe\u7f6e\u9762\u677f\u8fde\u7eed\u4e0b\u4e00\u7ae0"
                "websocket" -> "WebSocket\u63a8\u9001"
                "home_chest_countdown" -> "\u9996\u9875\u5b9d\u7bb1\u5012\u8ba1\u65f6"
                "novel_ad_selfrender" -> "\u5c0f\u8bf4\u7ae0\u8282\u81ea\u6e32\u67d3\u4fe1\u606f\u6d41"
                "novel_reader_interstitial" -> "\u5c0f\u8bf4\u9605\u8bfb\u9875\u63d2\u5c4f"
                "chest_sheet_button_click" -> "\u70b9\u51fb\u5b9d\u7bb1\u9762\u677f\u6309\u94ae"
                "home_chest_sheet" -> "\u9996\u9875\u5b9d\u7bb1\u9762\u677f"
                "bookshelf_chest_countdown" -> "\u4e66\u67b6\u5b9d\u7bb1\u5012\u8ba1\u65f6"
                "home_floating" -> "\u9996\u9875\u53f3\u4e0b\u6d6e\u5c42"
                "chest_popup_watch_ad_click", "home_interstitial", "novel_reader_banner", "redbag_popup_dismiss",
                "button", "novel_detail_banner", "bookshelf_chest_popup", "auto_app_entry",
                "redbag_popup_close_button", "reader", "redbag", "reward", "bookshelf_chest_fallback_task",
                "reward_popup_dismiss", "chest_popup_close", "redbag_rewarded", "baoxiang_query", "claimable",
                "home_reward_popup", "home_chest_fallback_task", "chest", "redbag_popup_watch_ad_click",
                "reward_popup_close", "redbag_entry_click", "home_redbag_popup", "chest_popup_watch_ad_ignored",
                "fallback_task", "open_chest", "time_interval", "claimed", "novel_store", "waiting",
                "reward_popup_show", "redbag_popup_give_up", "bookshelf_reward_popup", "home_chest_popup",
                "default", "chapter_feed_page", "dismiss", "redbag_popup_watch_ad_ignored", "ignored",
                "novel_bookshelf", "redbag_popup_close", "chest_entry_click", "bookshelf_redbag_popup" -> ""
                else -> value
            }
        }

        /**
         * primary's fields win when present, and fallback fills nulls and blank covers. Stats come
         * from primary only when it has a word count or popularity. The chapter count is the
         * larger of the two; latestChapterNo follows primary when it has chapters, and completed
         * follows the side with the larger count, primary on a tie.
         */
        fun mergeBook(primary: NovelBook, fallback: NovelBook): NovelBook {
            val remoteId = primary.remoteId ?: fallback.remoteId
            val intro = primary.intro ?: fallback.intro
            val coverUrl = primary.coverUrl.takeIf { !it.isBlank() }
                ?: fallback.coverUrl.takeIf { !it.isBlank() && it != "" }
                ?: ""
            val popularity = primary.popularity
            val wordCount = primary.wordCount
            val stats = (if (wordCount == null && popularity == null) null else primary.stats) ?: fallback.stats
            var chapters = fallback.chapters
            val primaryChapters = primary.chapters
            if (primaryChapters.isNotEmpty()) {
                if (chapters.isEmpty()) {
                    chapters = primaryChapters
                } else {
                    // The base is primary's list when it has remote ids; otherwise it is the
                    // longer list, primary's on a tie. So 5 local-only primary chapters against 20
                    // in fallback give fallback's 20. Loaded content from the other list is then
                    // matched by remote id, or by position when both lack one.
                    val base = if (primaryChapters.any { it.remoteId != null }) {
                        primaryChapters
                    } else if (primaryChapters.size < chapters.size) {
                        chapters
                    } else {
                        primaryChapters
                    }
                    val reference = if (base !== primaryChapters) primaryChapters else chapters
                    // Keeps chapter content that is already loaded in the other list.
                    chapters = base.mapIndexed { index, chapter ->
                        val match = reference.withIndex().firstOrNull { (i, other) ->
                            (chapter.remoteId != null && other.remoteId == chapter.remoteId) ||
                                (chapter.remoteId == null && other.remoteId == null && i == index)
                        }?.value
                        val loadedMatch = match?.takeIf { it.isContentLoaded }
                        if (loadedMatch != null && !chapter.isContentLoaded) {
                            chapter.copy(content = loadedMatch.content, isContentLoaded = true)
                        } else {
                            chapter
                        }
                    }
                }
            }
            return primary.copy(
                remoteId = remoteId,
                coverUrl = coverUrl,
                stats = stats,
                wordCount = wordCount ?: fallback.wordCount,
                popularity = popularity ?: fallback.popularity,
                score = primary.score ?: fallback.score,
                author = primary.author ?: fallback.author,
                intro = intro,
                updateTip = primary.updateTip ?: fallback.updateTip,
                chapters = chapters,
                categoryId = primary.categoryId ?: fallback.categoryId,
                chapterCount = max(primary.chapterCount, fallback.chapterCount),
                latestChapterNo = if (primary.chapterCount > 0) primary.latestChapterNo else fallback.latestChapterNo,
                completed = if (primary.chapterCount >= fallback.chapterCount) primary.completed else fallback.completed,
            )
        }

        /**
         * Keyed by id in first-seen order. A later duplicate is merged in as the fallback, so
         * earlier lists win: ([a1], [a2, b]) gives [mergeBook(a1, a2), b].
         */
        fun mergeBookLists(vararg lists: List<NovelBook>): List<NovelBook> {
            val merged = LinkedHashMap<String, NovelBook>()
            for (list in lists) {
                for (book in list) {
                    val existing = merged[book.id]
                    merged[book.id] = if (existing == null) book else mergeBook(existing, book)
                }
            }
            return merged.values.toList()
        }

        fun progressKey(bookId: String): String {
            return "progress_$bookId"
        }

        fun configValue(name: String, items: List<ConfigItem>): String? {
            return items.firstOrNull { it.name == name }?.value
        }

        fun asLong(value: Any?): Long? {
            if (value is Number) {
                return value.toLong()
            }
            if (value is String) {
                return value.trim().toDoubleOrNull()?.toLong()
            }
            return null
        }

        fun placementUrl(): String {
            return "https://api.example/api/".trimEnd(*charArrayOf()) + "/" +
                "app/ad/placement".trimStart(*charArrayOf())
        }

        /**
         * With both ids, the key ignores the source and the fraction of the amount, so a receipt
         * and a push for the same chapter share one key; 3.7 and 3.2 coins both give 3. Without
         * both ids, source and fallback tell rewards apart.
         */
        fun coinRewardKey(source: String, bookId: Long?, chapterId: Long?, amount: Double, fallback: Any?): String {
            val day = todayKey()
            if (bookId != null && chapterId != null) {
                return "chapter:" + day + ":" + bookId + ":" + chapterId + ":" + amount.toLong()
            }
            return "$source:$day:$fallback"
        }

        /**
         * Removes the update tip of the listed books and leaves the others as they are.
         */
        fun clearUpdateTip(list: List<NovelBook>, ids: Set<String>): List<NovelBook> {
            if (list.isEmpty()) {
                return list
            }
            return list.map { if (ids.contains(it.id)) it.copy(updateTip = null) else it }
        }

        /**
         * Returns the list unchanged when it lacks the book. Otherwise the new book is merged over
         * the old copy in place, keeping the order.
         */
        fun replaceBook(list: List<NovelBook>, book: NovelBook): List<NovelBook> {
            if (list.none { it.id == book.id }) {
                return list
            }
            return list.map { if (it.id == book.id) mergeBook(book, it) else it }
        }

        /**
         * Full-width commas keep a value from splitting the comma-joined payload; null gives an
         * empty string.
         */
        fun sanitize(value: Any?): String {
            return value?.toString()
                ?.replace(',', '\uff0c')
                ?.replace('\n', ' ')
                ?.replace('\r', ' ')
                ?.trim()
                ?: ""
        }

        /** A chapter reward's detail as the event log takes it ("key=value" pairs): action, ids, coins and the message it came in. */
        fun buildRewardParams(action: String, bookId: Long?, chapterId: Long?, amount: Double, msgId: Any): String =
            "action=$action,bookId=${bookId ?: ""},chapterId=${chapterId ?: ""},coin=$amount,msgId=${sanitize(msgId)}"
    }

    // ── reading rewards and novel ads: what the chest, red-bag and interstitial files call ──

    /** The chests as the last baoxiang_state push gave them (NovelWsMessageListener); empty before the first. */
    val chestStateFlow = MutableStateFlow(ChestStateSnapshot(emptyList(), 0L))

    /** The red bag's rewarded ad session (showRewardAd); its ad_reward push (NovelWsMessageListener) fills [redBagReward]. */
    @Volatile var redBagSid: String? = null

    /** The coins and cash the red bag's ad_reward push named, until the home or shelf tab's reward popup is closed. */
    val redBagReward = MutableStateFlow<RedPacketReward?>(null)

    /** Chapters read today over all books, each counted once (TodayChapterCountContinuation adds to it). */
    val todayReadChapterCount = MutableStateFlow(
        prefs.all.filterKeys { it.startsWith("reader_today_chapters:" + todayKey() + ":") }.values
            .sumOf { value -> (value as? String).orEmpty().split("|").count { it.toIntOrNull() != null }.toLong() },
    )

    /** The session store and the socket the chest status query goes through. */
    val session: AdConfig get() = appPreferences
    val socket: SocketHelper get() = socketHelper

    /** The placement requests of the novel's ads. */
    val adRepository: AdConfigRepository get() = advRequest

    /** When an interstitial was last shown; the reader's minimum interval counts from it. */
    var lastInterstitialShownAt: Long
        get() = lastInterstitialAt
        set(value) {
            lastInterstitialAt = value
        }

    /**
     * A second listener next to messageListener, registered in the init below.
     */
    private val rewardMessageListener = NovelWsMessageListener(this)

    /**
     * Property initializers run in order, so this runs after everything above is set; addCloseable
     * removes the listener when the ViewModel is cleared.
     */
    init {
        socketHelper.addMessageListener(rewardMessageListener)
        addCloseable { socketHelper.removeMessageListener(rewardMessageListener) }
    }

    /** Whether review mode keeps the ads of [scene] away. */
    fun isAdSceneBlocked(scene: String): Boolean = checkReviewMode(scene)

    /** The chapter self-render feed of [sceneId]; [callback] hears of a feed that cannot come. */
    fun loadAd(activity: Activity?, sceneId: String, callback: app.ads2.AdLoadCallback) =
        loadChapterFeed(activity, sceneId) { callback.onFail(-1, sceneId) }

    /**
     * A chapter reward the server granted (receipt or push): tracked, and its coins animated once per chapter and day,
     * however many messages name it.
     */
    fun reportReward(amount: Double, bookId: Long?, chapterId: Long?, source: String, params: String) {
        // The reward is tracked as a popup event and then animated under a key from coinRewardKey.
        trackPopupEvent("", "reward", "chapter_coin", source, params)
        playChapterCoinAnimation(amount, bookId, chapterId, source, coinRewardKey(source, bookId, chapterId, amount, params))
    }

    /**
     * An interstitial of [sceneId] and [flowType] for [trigger], unless review mode is on, the activity is gone or one
     * is already on its way; a shown one restarts the reader's interval.
     */
    fun showInterstitialAd(activity: Activity?, trigger: String, sceneId: String, flowType: Int, adPosition: String, reportAdPosition: String) {
        if (activity == null || activity.isFinishing || activity.isDestroyed || interstitialJob?.isActive == true) {
            return
        }
        if (checkReviewMode("interstitial/$sceneId/$trigger")) {
            return
        }
        // Unlike showReaderInterstitial, no defaults or minimum interval apply here and there is
        // no completion callback.
        interstitialJob = viewModelScope.launch {
            val data = requestInterstitialPlacement(sceneId, flowType, adPosition, reportAdPosition, trigger, false)
            if (data != null && showInterstitialOnMain(activity, sceneId, flowType, adPosition, reportAdPosition)) {
                lastInterstitialAt = System.currentTimeMillis()
            }
        }
    }
}
