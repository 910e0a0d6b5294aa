package app.ads2

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTNativeAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager
import com.zq.zqbao.data.remote.api.ApiService
import com.zq.zqbao.data.remote.websocket.SocketHelper
import com.zq.zqbao.data.remote.websocket.WsMessage
import config.AdConfig
import dagger.hilt.android.qualifiers.ApplicationContext
import java.lang.ref.WeakReference
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The app's GroMore (CSJ) ad manager. It loads rewarded, interstitial, banner and feed ads through
 * TTAdNative, keeps what is loaded per ad type and code id, shows them, and reports every step to
 * the server: the bidding log (each lifecycle event), watch info (each shown ad's value), the ad-type
 * report and the reward's trans id (reward-notify). The SDK must be started first ([initSdk]).
 */
@Singleton
class GromoreAdManager @Inject constructor(
    @ApplicationContext val context: Context,
    val prefs: AdConfig,
    val apiService: ApiService,
    val socketHelper: SocketHelper,
    @JvmField val flowTypeStore: AdConfigStore,
    private val promptHandler: RewardedAdPromptHandler,
) {
    /** Reports and retries run here; SDK calls switch to the main thread themselves. */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Guards the rewarded cache, the pending loads and the current ad together. */
    val lock = Any()

    /** Bumped by every banner request; a banner callback for an older request is ignored. */
    @JvmField val requestCounter = AtomicLong()

    @JvmField val codeIdByType: MutableMap<AdType, String> = ConcurrentHashMap()
    val sidByType: MutableMap<AdType, String> = ConcurrentHashMap()
    /** The scene and session an ad of the type is shown for, bound around a show. */
    val adSlotByType: MutableMap<AdType, Pair<String, String>> = ConcurrentHashMap()
    /** Types whose next ad is loaded again as soon as one closes. */
    val feedFlags: MutableMap<AdType, Boolean> = ConcurrentHashMap()
    private val readyCodeIds: MutableMap<AdType, String> = ConcurrentHashMap()
    private val loadingCodeIds: MutableMap<AdType, String> = ConcurrentHashMap()
    @Volatile var lastFlowType: Int? = null
    @Volatile var activityRef: WeakReference<Activity>? = null
    /** The activity the last self-render (draw) feed load was started from. */
    @Volatile var feedActivityRef: WeakReference<Activity>? = null

    // ── rewarded ──
    val preloadCache: MutableMap<String, RewardLoadedEntry> = ConcurrentHashMap()
    val pendingLoads: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val readyRewardEntries: MutableMap<String, RewardLoadedEntry> = ConcurrentHashMap()
    @Volatile var currentRewardAd: RewardLoadedEntry? = null
    @Volatile var preloadedRewardAd: RewardLoadedEntry? = null
    @Volatile var rewardVideoAd: TTRewardVideoAd? = null
    @Volatile var activeRewardSid: String? = null
    /** The trans id of the last verified reward, as the SDK handed it over. */
    @Volatile var pendingRewardToken: String? = null
    @Volatile var lastEcpm: AdMediaInfo? = null
    private val pendingCallbacks = ConcurrentHashMap<String, MutableList<AdCallback>>()
    private val rewardFlows = ConcurrentHashMap<String, RewardFlow>()
    private val rewardSessions: MutableSet<String> = ConcurrentHashMap.newKeySet()
    private val rewardLoads = AtomicInteger()
    val prevalueCallbacks: MutableMap<String, CompletableDeferred<Double>> = ConcurrentHashMap()

    // ── interstitial and splash ──
    @Volatile var interstitialAd: TTFullScreenVideoAd? = null
    /** Runs once when the shown interstitial closes. */
    @Volatile var showCallback: (() -> Unit)? = null
    @Volatile var splashAd: CSJSplashAd? = null

    // ── banner ──
    @Volatile var bannerAd: TTNativeExpressAd? = null
    @Volatile var renderedBannerAd: TTNativeExpressAd? = null
    @Volatile var bannerView: View? = null
    @Volatile var bannerHost: ViewGroup? = null
    @Volatile var bannerShowCallback: (() -> Unit)? = null
    @Volatile var bannerContainerRef: WeakReference<ViewGroup>? = null

    // ── feed and draw, per feed key ("default" mirrors into feedAd/feedView) ──
    @JvmField var feedAd: TTNativeAd? = null
    @JvmField var feedView: View? = null
    @JvmField var drawFeedAd: TTNativeAd? = null
    /** The recipe video feed's name for [drawFeedAd]. */
    var drawNativeAd: TTNativeAd?
        get() = drawFeedAd
        set(value) { drawFeedAd = value }
    /** Whether a screen-driven load of each type (the recipe feed's DRAW ads) is in flight. */
    val loadingStates: MutableMap<AdType2, Boolean> = ConcurrentHashMap()
    /** The loaded ad each screen-driven type holds until it is shown. */
    val cachedAds: MutableMap<AdType2, Any> = ConcurrentHashMap()
    fun setCachedAd(type: AdType2, ad: Any?) {
        if (ad == null) cachedAds.remove(type) else cachedAds[type] = ad
    }
    @JvmField val feedAds: MutableMap<String, TTFeedAd> = ConcurrentHashMap()
    @JvmField val feedViews: MutableMap<String, View> = ConcurrentHashMap()
    @JvmField val feedCodeIds: MutableMap<String, String> = ConcurrentHashMap()
    @JvmField val feedRecords: MutableMap<String, FlowContext> = ConcurrentHashMap()
    val feedSidMap: MutableMap<String, String> = ConcurrentHashMap()
    /** The listener of each feed key's load in flight. */
    @JvmField val feedLoadedAt: MutableMap<String, FeedAdCallback> = ConcurrentHashMap()

    private val displayLocks = ConcurrentHashMap<Any, Mutex>()

    /** Formats the bidding log's datetime; a new format per call, since reports run concurrently. */
    val dateFormat: DateFormat get() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)

    private data class RewardFlow(val flowType: Int, val pairContext: RewardPairContext, val adPosition: String?)

    init {
        socketHelper.addMessageListener(PrevalueQueryListener(this))
    }

    // ── SDK ──

    /** Starts the GroMore SDK with the app's GroMore app id; the result lands in AdSdkState. */
    fun initSdk(appId: String) {
        if (AdSdkState.sdkInitialized) return
        AdSdkState.sdkInitialized = TTAdSdk.init(context, TTAdConfig.Builder().appId(appId).build())
        if (AdSdkState.sdkInitialized) TTAdSdk.start(SdkInitCallback())
    }

    /** Waits up to 10 s for the SDK's start result; true once ads can load. */
    suspend fun awaitSdkReady(): Boolean {
        if (AdSdkState.isReady()) return true
        if (!AdSdkState.sdkInitialized) return false
        withTimeoutOrNull(10_000L) { AdSdkState.initSignal.await() }
        return AdSdkState.isReady()
    }

    /** Runs [callback] while no other display step of the same [key] runs. */
    suspend fun waitForMinDisplay(key: Any?, callback: suspend () -> Unit) {
        displayLocks.getOrPut(key ?: Unit) { Mutex() }.withLock { callback() }
    }

    fun newAdSid(adType: AdType): String = adType.code + "_" + UUID.randomUUID().toString().replace("-", "")

    /** Number of rewarded loads started so far. */
    fun attempt(): Int = rewardLoads.get()

    fun getScreenSize(): Pair<Float, Float> =
        context.resources.displayMetrics.let { it.widthPixels.toFloat() to it.heightPixels.toFloat() }

    fun resolveFeedActivity(activity: Activity?): Activity? =
        (activity ?: activityRef?.get())?.takeIf { !it.isFinishing && !it.isDestroyed }

    // ── state per type ──

    fun markRewardPending(flowType: Int, codeId: String, rewardTaskKey: String, rewardPairId: String?, adPosition: String?) {
        rewardFlows[codeId.trim()] = RewardFlow(flowType, RewardPairContext(rewardPairId, rewardTaskKey), adPosition)
        lastFlowType = flowType
    }

    fun bindAdSlot(adType: AdType, scene: String, sessionId: String) {
        adSlotByType[adType] = scene to sessionId
    }

    fun markReady(adType: AdType, codeId: String) {
        readyCodeIds[adType] = codeId
    }

    fun clearAdRecord(adType: AdType, codeId: String) {
        loadingCodeIds.remove(adType, codeId)
        loadingStates[adType] = false
    }

    /** Marks [codeId]'s load of [adType] as started; [clearAdRecord] ends it. */
    fun prepareLoad(adType: AdType, codeId: String) {
        loadingCodeIds[adType] = codeId.trim()
    }

    /** Whether a preload of [codeId] is needless: that ad is already loaded or loading. */
    @Suppress("UNUSED_PARAMETER")
    fun shouldSkipPreload(adType: AdType, flowType: Int, sceneId: String, codeId: String): Boolean =
        isAdReady(adType, codeId) || loadingCodeIds[adType] == codeId.trim()

    /** Names the flow ([flowType], [sceneId]) that [codeId]'s coming load and its reports belong to. */
    fun sendFlowEvent(adType: AdType, codeId: String, flowType: Int, sceneId: String) {
        flowTypeStore.save(flowType, adType.code, sceneId, codeId, flowTypeStore.find(adType.code, codeId)?.adSlotUserData)
    }

    /**
     * Runs the load [block] of [adType] once the SDK is ready; [callback] hears the failure when it
     * does not get ready in time.
     */
    fun launchAdTask(adType: AdType, callback: AdCallback?, codeId: String, block: () -> Unit) {
        scope.launch { sdkReadyLoadCoroutine(this@GromoreAdManager, adType, codeId, block, callback) }
    }

    fun isAdReady(adType: AdType, codeId: String): Boolean {
        val id = codeId.trim()
        return when (adType) {
            AdType.REWARDED -> preloadCache.containsKey(id)
            AdType.INTERSTITIAL -> interstitialAd != null && readyCodeIds[adType] == id
            else -> readyCodeIds[adType] == id
        }
    }

    /** Whether [codeId]'s ad of [adType] is loaded for flow [flowType]; false without a code id. */
    @Suppress("UNUSED_PARAMETER")
    fun isReady(flowType: Int, adType: AdType, codeId: String?): Boolean = codeId != null && isAdReady(adType, codeId)

    /** Whether any ad of [adType] is loaded, whatever its code id. */
    fun isAvailable(adType: AdType): Boolean = when (adType) {
        AdType.REWARDED -> preloadCache.isNotEmpty()
        AdType.INTERSTITIAL -> interstitialAd != null && readyCodeIds.containsKey(adType)
        else -> readyCodeIds.containsKey(adType)
    }

    fun markNotReady(adType: AdType) {
        readyCodeIds.remove(adType)
    }

    /** Shows the loaded interstitial [codeId] in [activity]; false without either or when another one is loaded. */
    fun showInterstitial(activity: Activity?, codeId: String?): Boolean =
        activity != null && codeId != null && isAdReady(AdType.INTERSTITIAL, codeId) && showInterstitial(activity)

    /** The code id of the loaded ad of [adType]; for feeds, the one loaded under [key]. */
    fun getCachedCodeId(adType: AdType, key: String): String? =
        if (adType == AdType.FEED) feedCodeIds[key] else readyCodeIds[adType]

    fun isAdCacheAboveThreshold(sceneId: String, adPosition: String): Boolean =
        feedAds.containsKey(adPosition) || feedAds.containsKey(sceneId)

    // ── rewarded ──

    fun hasRewardCode(sid: String): Boolean = sid in rewardSessions

    fun takePendingCallbacks(codeId: String): List<AdCallback> = pendingCallbacks.remove(codeId).orEmpty()

    fun onRewardLoaded(entry: RewardLoadedEntry) {
        currentRewardAd = entry
        rewardVideoAd = entry.ad
        readyRewardEntries[entry.session.sid] = entry
        if (entry.session.isPreload) preloadedRewardAd = entry
        markReady(AdType.REWARDED, entry.session.codeId)
    }

    fun buildDebugInfo(request: RewardLoadSession): String =
        "sid=${request.sid}, codeId=${request.codeId}, flowType=${request.flowType}, adPosition=${request.adPosition}, " +
            "preload=${request.isPreload}, sdkReady=${AdSdkState.isReady()}, sdkElapsed=${AdSdkState.getElapsedMillis()}ms"

    /**
     * Loads a rewarded video for [codeId]. A cached one answers at once; a second load of a code id
     * already loading waits for the first. The flow set by [markRewardPending] names the reward.
     */
    fun loadRewardAd(
        codeId: String,
        position: Int,
        callback: AdCallback?,
        sid: String? = null,
        preload: Boolean = false,
        currentActivity: Activity? = null,
        retryCount: Int = 0,
    ) {
        val id = codeId.trim()
        if (id.isEmpty()) {
            callback?.onFail(-1, "激励视频广告位为空")
            return
        }
        if (!AdSdkState.isReady()) {
            scope.launch {
                sdkReadyLoadCoroutine(this@GromoreAdManager, AdType.REWARDED, id, {
                    if (AdSdkState.isReady()) loadRewardAd(id, position, callback, sid, preload, currentActivity, retryCount)
                    else callback?.onFail(-1, "GroMore SDK 未就绪")
                }, callback)
            }
            return
        }
        synchronized(lock) {
            if (preloadCache.containsKey(id)) {
                callback?.onSuccess()
                return
            }
            if (!pendingLoads.add(id)) {
                callback?.let { pendingCallbacks.getOrPut(id) { mutableListOf() }.add(it) }
                return
            }
        }
        rewardLoads.incrementAndGet()
        val flow = rewardFlows[id]
        val slotFlow = flowTypeStore.find(AdType.REWARDED.code, id)
        val session = RewardLoadSession(
            sid ?: newAdSid(AdType.REWARDED), id, prefs.userId(), slotFlow?.adSlotUserData.orEmpty(), flow?.pairContext,
            flow?.flowType ?: slotFlow?.flowType, flow?.adPosition ?: slotFlow?.adPosition, preload,
        )
        sidByType[AdType.REWARDED] = session.sid
        codeIdByType[AdType.REWARDED] = id
        rewardSessions += session.sid
        reportAdEvent(AdType.REWARDED, AdEvent.LOAD_START, session.sid, "position=$position, retry=$retryCount", session.pairContext)
        val adNative = createAdNative(currentActivity ?: context, if (currentActivity != null) "reward_activity" else "reward_application")
        if (adNative == null) {
            synchronized(lock) { pendingLoads.remove(id) }
            callback?.onFail(-1, "GroMore SDK 未就绪")
            takePendingCallbacks(id).forEach { it.onFail(-1, "GroMore SDK 未就绪") }
            return
        }
        val slot = AdSlot.Builder().setCodeId(id).setUserData(session.adSlotUserData).build()
        adNative.loadRewardVideoAd(slot, RewardVideoLoadListener(this, session.sid, id, session, callback, retryCount, position, preload))
    }

    /** One delayed retry of a failed rewarded load, unless a newer load took the slot meanwhile. */
    @Suppress("UNUSED_PARAMETER")
    suspend fun retryRewardLoad(
        callback: AdCallback?, codeId: String, request: RewardLoadSession, position: Int, userData: String,
        preload: Boolean, retryCount: Int,
    ) = coroutineScope {
        RewardRetryCoroutine(this@GromoreAdManager, callback, codeId, request, position, request.sid, preload, retryCount).invoke(this)
    }

    /**
     * Shows the loaded rewarded video ([codeId]'s, else the latest). [onRewarded] runs when it
     * closes with its reward verified, [onFailed] when there is none, it fails, or it closes unrewarded.
     */
    fun showRewardAd(activity: Activity, onRewarded: () -> Unit, onFailed: () -> Unit, codeId: String? = null) {
        val entry = synchronized(lock) {
            val found = codeId?.trim()?.let { preloadCache[it] } ?: currentRewardAd ?: preloadedRewardAd
            if (found != null) {
                preloadCache.remove(found.session.codeId, found)
                readyRewardEntries.remove(found.session.sid)
                if (currentRewardAd === found) currentRewardAd = null
                if (preloadedRewardAd === found) preloadedRewardAd = null
                if (rewardVideoAd === found.ad) rewardVideoAd = null
                readyCodeIds.remove(AdType.REWARDED, found.session.codeId)
            }
            found
        }
        if (entry == null) {
            reportRewardFallback("reward_not_loaded")
            onFailed()
            return
        }
        val session = entry.session
        activeRewardSid = session.sid
        val showContext = RewardShowContext(session.sid, session.codeId, session.pairContext, session.flowType, session.adPosition, session.isPreload)
        val shown = AtomicBoolean(false)
        val showFailed = AtomicBoolean(false)
        val closed = AtomicBoolean(false)
        val failure = object : AdCallback {
            override fun onSuccess() = Unit
            override fun onFail(code: Int, msg: String) = onFailed()
            override fun onComplete() = Unit
        }
        entry.ad.setRewardAdInteractionListener(
            RewardAdListener(
                shown, showFailed, showContext, session.sid, this, entry.ad, activity, session, failure, closed,
                AtomicBoolean(false), false, AtomicBoolean(false), AtomicBoolean(false),
                { rewarded -> if (rewarded) onRewarded() else onFailed() }, null,
            )
        )
        reportAdEvent(AdType.REWARDED, AdEvent.SHOW_START, session.sid, pairContext = session.pairContext)
        scope.launch { ShowTimeoutCoroutine(shown, closed, showFailed, this@GromoreAdManager, session.sid, showContext, session, activity, failure).run() }
        entry.ad.showRewardVideoAd(activity)
    }

    /** Forgets a rewarded session: its cached ad, its ready entry and the current ad if it is this one. */
    fun clearRewardState(sid: String, codeId: String?) {
        synchronized(lock) {
            rewardSessions.remove(sid)
            readyRewardEntries.remove(sid)
            if (currentRewardAd?.session?.sid == sid) {
                currentRewardAd = null
                rewardVideoAd = null
            }
            if (preloadedRewardAd?.session?.sid == sid) preloadedRewardAd = null
            codeId?.let { id -> preloadCache[id]?.takeIf { it.session.sid == sid }?.let { preloadCache.remove(id) } }
            if (activeRewardSid == sid) activeRewardSid = null
        }
    }

    /** A rewarded ad that failed to load or show: the user gets the load-fail prompt for [reason]. */
    fun reportRewardFallback(reason: String) {
        AdLog.d("reward_fallback reason=$reason")
        promptHandler.handleLoadFailure(reason)
    }

    fun reportRevenue(info: AdMediaInfo) {
        lastEcpm = info
        AdLog.d("revenue ecpm=${info.ecpm}, adn=${info.adnName.orEmpty()}, slotId=${info.slotId.orEmpty()}")
    }

    /**
     * A step of the rewarded flow after a show. Once an ad has been shown it is used up, so with
     * autoLoadAdv on the next one for the same code id is loaded ahead.
     */
    fun reportStage(codeId: String?, flowType: Int?, activity: Activity, stage: String) {
        AdLog.d("reward_stage stage=$stage, codeId=${codeId.orEmpty()}, flowType=$flowType, activity=${activity.javaClass.simpleName}")
        if (stage == "after_ad_show" && !codeId.isNullOrBlank() && prefs.autoLoadAdv.trim() == "1") {
            scope.launch(Dispatchers.Main) { loadRewardAd(codeId, 0, null, preload = true, currentActivity = activity) }
        }
    }

    /** The server's value for a shown ad of [price] yuan eCPM, asked over the socket (ad.prevalue.query). */
    suspend fun fetchPrevalue(price: Double, source: RewardShowContext?): Double? {
        if (!socketHelper.isConnected()) return null
        val requestId = UUID.randomUUID().toString()
        val answer = CompletableDeferred<Double>()
        prevalueCallbacks[requestId] = answer
        return try {
            val data = mapOf(
                "event" to "ad_prevalue_query", "requestMsgId" to requestId, "price" to price, "sid" to source?.sid,
                "codeId" to source?.codeId, "flowType" to source?.flowType, "adPosition" to source?.adPosition,
            )
            if (!socketHelper.send(WsMessage(type = "ad.prevalue.query", data = data))) return null
            withTimeoutOrNull(3_000L) { answer.await() }?.also { savePrice(this, it) }
        } catch (e: Exception) {
            AdLog.d("prevalue query failed: ${e.message}")
            null
        } finally {
            prevalueCallbacks.remove(requestId)
        }
    }

    /** The reward a shown ad of [price] yuan eCPM is worth: the server's prevalue, else price times the rate. */
    suspend fun resolveSuspendPrice(price: Double, source: RewardShowContext?): Double {
        fetchPrevalue(price, source)?.let { return it }
        val scale = prefs.getAppRateGate()
        return if (scale > 0.0) price * scale else 0.0
    }

    // ── interstitial ──

    fun loadInterstitialAd(codeId: String, callback: AdCallback? = null, activity: Activity? = null) {
        val id = codeId.trim()
        val adNative = createAdNative(activity ?: context, if (activity != null) "interstitial_activity" else "interstitial_application")
        if (adNative == null) {
            callback?.onFail(-1, "GroMore SDK 未就绪")
            return
        }
        val sid = newAdSid(AdType.INTERSTITIAL)
        sidByType[AdType.INTERSTITIAL] = sid
        codeIdByType[AdType.INTERSTITIAL] = id
        interstitialAd = null
        readyCodeIds.remove(AdType.INTERSTITIAL)
        reportAdEvent(AdType.INTERSTITIAL, AdEvent.LOAD_START, sid)
        adNative.loadFullScreenVideoAd(AdSlot.Builder().setCodeId(id).build(), InterstitialVideoLoadListener(this, sid, id, callback))
    }

    /** Loads the interstitial [codeId]; [onResult] gets (loaded, error code, error message). */
    fun loadAd(codeId: String, onResult: (Boolean, Int, String) -> Unit, activity: Activity? = null) {
        loadInterstitialAd(codeId, object : AdCallback {
            override fun onSuccess() = onResult(true, 0, "")
            override fun onFail(code: Int, msg: String) = onResult(false, code, msg)
            override fun onComplete() = Unit
        }, activity)
    }

    /** Shows the loaded interstitial; [onClose] runs once when it closes. False when none is loaded. */
    fun showInterstitial(activity: Activity, callback: AdCallback? = null, onClose: (() -> Unit)? = null): Boolean {
        val ad = interstitialAd
        if (ad == null) {
            callback?.onFail(-1, "插屏广告未加载")
            return false
        }
        val sid = sidByType[AdType.INTERSTITIAL] ?: newAdSid(AdType.INTERSTITIAL)
        val codeId = codeIdByType[AdType.INTERSTITIAL].orEmpty()
        interstitialAd = null
        readyCodeIds.remove(AdType.INTERSTITIAL)
        showCallback = onClose
        val shown = AtomicBoolean(false)
        ad.setFullScreenVideoAdInteractionListener(InterstitialAdCallback(shown, sid, codeId, this, ad, callback, activity))
        reportAdEvent(AdType.INTERSTITIAL, AdEvent.SHOW_START, sid)
        scope.launch {
            timeoutLoadCoroutine(shown, sid, codeId, this@GromoreAdManager, callback) { showCallback = null }
        }
        ad.showFullScreenVideoAd(activity)
        return true
    }

    // ── banner ──

    /** Loads a banner [width] wide; a later request ([requestCounter]) supersedes this one. */
    fun loadBannerAd(codeId: String, width: Float, callback: FeedLoadCallback, activity: Activity, retry: Int, requestId: Long) {
        if (requestCounter.get() != requestId) return
        val id = codeId.trim()
        val adNative = createAdNative(activity, "banner_activity")
        if (adNative == null) {
            callback.onFail(-1, "GroMore SDK 未就绪")
            return
        }
        val sid = newAdSid(AdType.BANNER)
        sidByType[AdType.BANNER] = sid
        codeIdByType[AdType.BANNER] = id
        if (retry == 0) reportAdEvent(AdType.BANNER, AdEvent.LOAD_START, sid)
        val slot = AdSlot.Builder().setCodeId(id).setAdCount(1).setExpressViewAcceptedSize(width, 50f).build()
        adNative.loadNativeExpressAd(slot, BannerLoadListener(this, requestId, sid, id, callback, retry, width, activity))
    }

    /** Loads the banner [codeId] [width] wide in [activity], else the last one shown on; a banner needs a live activity. */
    fun loadBanner(codeId: String, width: Float, callback: AdCallback, activity: Activity?) {
        val host = resolveFeedActivity(activity)
        if (host == null) {
            callback.onFail(-1, "Banner 加载缺少 Activity")
            return
        }
        val id = codeId.trim()
        loadBannerAd(id, width, FeedLoadCallback(this, AdType.BANNER, id, callback), host, 0, requestCounter.incrementAndGet())
    }

    fun renderBanner(ad: TTNativeExpressAd, sid: String, callback: AdCallback) {
        renderedBannerAd = ad
        ad.setExpressInteractionListener(BannerAdListener(this, sid, ad, callback))
        ad.render()
    }

    fun attachBannerView(container: ViewGroup, view: View, source: String) {
        (view.parent as? ViewGroup)?.takeIf { it !== container }?.removeView(view)
        if (view.parent == null) {
            container.removeAllViews()
            container.addView(view)
        }
        bannerHost = container
        AdLog.d("banner attached: source=$source")
        bannerShowCallback?.invoke()
        bannerShowCallback = null
    }

    fun destroyBanner() {
        bannerAd?.destroy()
        bannerAd = null
        renderedBannerAd = null
        bannerView = null
        bannerHost = null
        bannerContainerRef = null
        bannerShowCallback = null
    }

    // ── feed ──

    /** Loads one feed ad under [feedKey]; [callback] hears the load's outcome. */
    fun loadFeedAd(codeId: String, width: Float, height: Float, callback: AdCallback, activity: Activity?, feedKey: String) {
        loadingCodeIds[AdType.FEED] = codeId
        val listener = callback as? FeedLoadCallback ?: FeedLoadCallback(this, AdType.FEED, codeId, callback)
        FeedLoadTask(this, codeId, width, height, listener, activity, feedKey).invoke()
    }

    /**
     * Loads one self-render draw ad of [newType] ([drawFeedAd]) in [activity], else in the one of the
     * last such load, else on the application; it fails after 20 s without an answer.
     */
    fun loadNative(newType: AdType, adCode: String, adCallback: FeedLoadCallback, activity: Activity?) {
        val host = activity?.takeIf { !it.isFinishing && !it.isDestroyed }
            ?: feedActivityRef?.get()?.takeIf { !it.isFinishing && !it.isDestroyed }
        val adNative = createAdNative(host ?: context, if (host != null) "draw_activity" else "draw_application")
        if (adNative == null) {
            adCallback.onFail(-1, "SDK 未就绪")
            return
        }
        val id = adCode.trim()
        codeIdByType[newType] = id
        val sid = newAdSid(newType)
        sidByType[newType] = sid
        reportAdEvent(newType, AdEvent.LOAD_START, sid)
        val screen = getScreenSize()
        val builder = AdSlot.Builder().setCodeId(id).setAdCount(1).setIsAutoPlay(true)
            .setImageAcceptedSize(screen.first.toInt(), screen.second.toInt())
            .setExpressViewAcceptedSize(343f, 260f)
        flowTypeStore.find(newType.code, id)?.adSlotUserData?.takeIf { it.isNotEmpty() }?.let { builder.setUserData(it) }
        val handled = AtomicBoolean(false)
        val timeout = scope.launch {
            delay(20_000)
            withContext(Dispatchers.Main.immediate) {
                if (handled.compareAndSet(false, true)) {
                    reportAdEvent(newType, AdEvent.LOAD_FAIL, sid, "timeout=20000ms, codeId=$id")
                    adCallback.onFail(-1002, "加载超时")
                }
            }
        }
        adNative.loadDrawFeedAd(builder.build(), DrawFeedAdCallback(handled, id, sid, timeout, this, adCallback))
    }

    /** Renders the feed ad loaded under [feedKey] into [container]. False when none is loaded. */
    fun showFeedAd(container: FrameLayout, feedKey: String, callback: AdCallback): Boolean {
        val ad = feedAds[feedKey]
        if (ad == null) {
            callback.onFail(-1, "信息流广告未加载")
            return false
        }
        val codeId = feedCodeIds[feedKey] ?: codeIdByType[AdType.FEED].orEmpty()
        val sid = feedSidMap[feedKey] ?: newAdSid(AdType.FEED)
        val interaction = FeedInteractionListener(AtomicBoolean(false), this, codeId, ad, feedKey, feedRecords[feedKey], callback)
        ad.setVideoAdListener(FeedVideoListener(this, sid, callback, AtomicBoolean(false)))
        val rendered = feedViews[feedKey]
        if (rendered != null) {
            renderFeedView(codeId, callback, container, ad, interaction, rendered)
            return true
        }
        ad.setExpressRenderListener(FeedRenderListener(codeId, feedKey, this, ad, callback, container, interaction))
        reportAdEvent(AdType.FEED, AdEvent.SHOW_START, sid)
        ad.render()
        return true
    }

    /** Destroys the feed ad loaded under [feedKey] and forgets it ("default" also clears feedAd/feedView). */
    fun destroyFeed(feedKey: String) {
        feedAds.remove(feedKey)?.destroy()
        feedViews.remove(feedKey)?.let { (it.parent as? ViewGroup)?.removeView(it) }
        feedCodeIds.remove(feedKey)
        feedRecords.remove(feedKey)
        feedSidMap.remove(feedKey)
        feedLoadedAt.remove(feedKey)
        if (feedKey == "default") {
            feedAd = null
            feedView = null
        }
    }

    fun renderFeedView(
        codeId: String, listener: AdCallback, container: FrameLayout, ad: TTFeedAd,
        interactionListener: TTNativeAd.AdInteractionListener, view: View?,
    ) {
        if (view == null) {
            reportAdEvent(AdType.FEED, AdEvent.RENDER_FAIL, feedAds.entries.firstOrNull { it.value === ad }?.key?.let { feedSidMap[it] } ?: sidByType[AdType.FEED], "no_view, codeId=$codeId")
            listener.onFail(-1, "信息流广告没有可展示的View")
            return
        }
        (view.parent as? ViewGroup)?.takeIf { it !== container }?.removeView(view)
        if (view.parent == null) {
            container.removeAllViews()
            container.addView(view)
        }
        ad.registerViewForInteraction(container, listOf(view), listOf(view), interactionListener)
    }

    // ── reports ──

    /** One lifecycle step of an ad, logged and sent to the bidding log. */
    fun reportAdEvent(adType: AdType, event: AdEvent, sid: String?, message: String? = null, pairContext: RewardPairContext? = null) {
        AdLog.d("ad_event type=${adType.code}, event=${event.code}, sid=${sid.orEmpty()}, ${message.orEmpty()}")
        val pair = pairContext ?: adSlotByType[adType]?.let { RewardPairContext(it.second, it.first) }
        scope.launch { BiddingLogReporter(this@GromoreAdManager, event, adType, pair, null, sid, codeIdByType[adType]).report() }
    }

    /**
     * A shown (or rewarded) ad's value, sent as watch info; for a show (no trans id) the ad type is
     * reported with its flow as well.
     */
    fun reportAdEventDetail(
        adType: AdType,
        sid: String?,
        ecpm: Double,
        adnSource: String? = null,
        adnName: String? = null,
        slotId: String? = null,
        codeId: String? = null,
        transactionId: String? = null,
        pairContext: RewardPairContext? = null,
        flowType: Int? = null,
        adPosition: String? = null,
    ) {
        val placementId = codeId ?: codeIdByType[adType].orEmpty()
        val flow = flowTypeStore.find(adType.code, placementId)
            ?: flowType?.let { FlowContext(it, adType.code, adPosition.orEmpty(), placementId) }
        scope.launch {
            WatchInfoReporter(
                this@GromoreAdManager, placementId, ecpm, null, adnName, adType, adPosition, flow, null, pairContext,
                sid, slotId, adnSource, transactionId,
            ).report()
        }
        if (transactionId == null && flow != null) logAdRecord(adType, placementId, flow)
    }

    /** Sends which ad type was shown for which flow (sendAdvTypeByType). */
    fun logAdRecord(adType: AdType, codeId: String, flow: FlowContext? = null) {
        markReady(adType, codeId)
        val context = flow ?: flowTypeStore.find(adType.code, codeId) ?: return
        scope.launch { AdTypeReporter(this@GromoreAdManager, context, adType, null).report() }
    }

    companion object {
        const val TAG = "GromoreAdManager"

        @JvmStatic
        fun toDouble(value: Any?): Double? = when (value) {
            is Number -> value.toDouble()
            is String -> value.trim().toDoubleOrNull()
            else -> null
        }

        /** Task scenes (their task key or position names a task) get no price floor. */
        @JvmStatic
        fun isRewardScene(key: String): Boolean = key.contains("task", ignoreCase = true)

        /** The shown ad's eCPM, network and slot; zero and nulls when the SDK has none. */
        @JvmStatic
        fun ecpmInfoOf(manager: MediationBaseManager?): AdMediaInfo {
            val info = manager?.showEcpm ?: return AdMediaInfo()
            return AdMediaInfo(info.ecpm?.toDoubleOrNull() ?: 0.0, info.sdkName, info.slotId)
        }

        /** A loader on [context], or null while the SDK is not started; [tag] names the context kind. */
        @JvmStatic
        fun createAdNative(context: Context, tag: String): TTAdNative? {
            if (!TTAdSdk.isSdkReady()) {
                AdSdkState.appendDebug("createAdNative($tag): SDK 未就绪")
                return null
            }
            return TTAdSdk.getAdManager().createAdNative(context)
        }

        /**
         * A rewarded ad closed (by the SDK or a timeout): reported once, its state cleared, and
         * [onFinish] told whether the reward was verified.
         */
        @JvmStatic
        fun onRewardClosed(
            closed: AtomicBoolean,
            rewarded: AtomicBoolean,
            gameRewardFlow: Boolean,
            videoError: AtomicBoolean,
            sid: String,
            rewardManager: GromoreAdManager,
            showContext: RewardShowContext,
            shown: AtomicBoolean,
            videoCompleted: AtomicBoolean,
            onFinish: (Boolean) -> Unit,
            callback: RewardLoadSession?,
            activity: Activity,
            closeSource: String,
        ) {
            if (!closed.compareAndSet(false, true)) return
            val granted = rewarded.get()
            rewardManager.reportAdEvent(
                AdType.REWARDED, AdEvent.CLOSE, sid,
                "source=$closeSource, shown=${shown.get()}, rewarded=$granted, completed=${videoCompleted.get()}, " +
                    "videoError=${videoError.get()}, game=$gameRewardFlow",
                showContext.pairContext,
            )
            if (!granted) rewardManager.reportRewardFallback(if (shown.get()) "ad_closed_without_reward" else "reward_show_fail_$closeSource")
            rewardManager.clearRewardState(sid, showContext.codeId)
            rewardManager.reportStage(showContext.codeId, callback?.flowType ?: rewardManager.lastFlowType, activity, "after_ad_close")
            onFinish(granted)
        }
    }

    // ── main screen: the main tabs' interstitial and the entry's rewarded preload ──
    /** An interstitial load's outcome, as MainActivity waits for it. */
    data class AdLoadResult(val success: Boolean, val code: Int, val message: String)

    /** Loads the rewarded video [codeId] ahead of use, so the next rewarded flow shows at once. */
    fun preloadRewarded(activity: Activity, codeId: String) =
        loadRewardAd(codeId, 0, null, preload = true, currentActivity = activity)

    /** Loads the interstitial [codeId]; [onReady] gets the outcome once. */
    @Suppress("UNUSED_PARAMETER")
    fun requestInterstitial(context: Context, codeId: String, viewWidth: Float, viewHeight: Float, onReady: (AdLoadResult) -> Unit) =
        loadInterstitialAd(codeId, object : AdCallback {
            override fun onSuccess() = onReady(AdLoadResult(true, 0, ""))
            override fun onFail(code: Int, msg: String) = onReady(AdLoadResult(false, code, msg))
            override fun onComplete() = Unit
        }, context as? Activity)

    /** Shows the loaded interstitial: [onShow] when it is on screen, [onClose] when it closes or fails to show. */
    fun showInterstitial(activity: Activity, onShow: () -> Unit, onClose: () -> Unit): Boolean =
        showInterstitial(activity, object : AdCallback {
            override fun onSuccess() = onShow()
            override fun onFail(code: Int, msg: String) = onClose()
            override fun onComplete() = Unit
        }, onClose)

    /** Starts [scene]'s feed afresh: the ad loaded under it before is destroyed. */
    fun setScene(scene: String) = destroyFeed(scene)
}

/**
 * An interstitial that did not report its show within the timeout: the show counts as failed
 * (unless onAdShow claimed [shown] first) and [onTimeout] runs.
 */
internal fun handleLoadTimeout(shown: AtomicBoolean, sid: String, codeId: String, owner: GromoreAdManager, listener: AdCallback?, onTimeout: () -> Unit) {
    if (!shown.compareAndSet(false, true)) return
    owner.reportAdEvent(AdType.INTERSTITIAL, AdEvent.SHOW_FAIL, sid, "show_callback_timeout, codeId=$codeId")
    listener?.onFail(-1201, "插屏广告展示超时")
    onTimeout()
}
