package app.ads2

import android.app.Activity
import com.zq.zqbao.data.remote.model.AdPlacementData
import keys.AdKeys
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import loading.Trace
import config.AdConfig

/**
 * 广告流程控制器：预加载、加载等待与展示。
 */
class AdFlowController(
    private val prefs: AdConfig,
    private val advRequest: AdConfigRepository,
    val advHelper: AdHelper,
) {

    // ========== 前置插屏期间激励视频预加载 ==========

    /**
     * 统一的预加载流程：
     * 1. 调用 fetchConfig 获取广告配置
     * 2. 检查媒体源是否已缓存
     * 3. 若未缓存则加载广告
     */
    suspend fun preloadAd(
        sceneType: Int,
        sessionId: String,
        callerScene: String,
        activity: Activity,
        fetchConfig: suspend () -> AdPlacementData?,
    ): RewardPreloadResult {
        // Without a config there is no placement to load, so the result carries neither config nor
        // codeId.
        val config = fetchConfig() ?: return RewardPreloadResult(null, null, false)
        // The first placement's ID takes precedence, and the scene's placementId is used only when
        // no placement ID is present.
        val codeId = config.placements?.firstOrNull()?.placementId?.takeIf { it.isNotBlank() } ?: config.scene?.placementId
        // A blank ID still returns the fetched config, but with loaded = false.
        if (codeId.isNullOrBlank()) {
            return RewardPreloadResult(config, codeId, false)
        }
        // 检查媒体源是否已缓存
        if (advHelper.isAdReady(AdType2.REWARDED, codeId)) {
            return RewardPreloadResult(config, codeId, true)
        }
        // 未就绪 → 标记预加载状态后开始加载
        advHelper.markRewardPending(sceneType, codeId, sessionId, callerScene, sessionId)
        val loaded = awaitRewardedLoad(activity, codeId)
        return RewardPreloadResult(config, codeId, loaded)
    }

    // ========== 前置插屏流程 ==========

    /**
     * 获取前置插屏配置并加载，成功后继续等待后续流程；结束时移除插屏占位。
     */
    suspend fun runInterstitialFlow(
        activity: Activity,
        sceneType: Int,
        sessionId: String,
        callerScene: String,
        sceneId: String,
    ): Boolean {
        val config = advRequest.launchAdWork(
            AdType.INTERSTITIAL,
            sceneId,
            false,
            sceneType,
            sessionId,
            RewardPopupHelper.getRewardSceneName(sceneType),
        )
        val codeId = config?.placements?.firstOrNull()?.placementId?.takeIf { it.isNotBlank() } ?: config?.scene?.placementId
        if (codeId.isNullOrBlank()) {
            return false
        }

        // The interstitial slot is bound before loading, and the finally block removes it on every
        // exit, including timeout, exception or cancellation.
        advHelper.bindAdSlot(AdType2.INTERSTITIAL, callerScene, sessionId)
        return try {
            // The load is skipped entirely when the ad is already cached.
            val loaded = advHelper.isAdReady(AdType2.INTERSTITIAL, codeId) ||
                awaitInterstitialLoad(activity, codeId)
            if (!loaded) {
                false
            } else {
                // A loaded interstitial is not enough on its own; the flow succeeds only if this
                // follow-up wait also succeeds within its own 20000 ms.
                awaitDefaultLoad(activity)
            }
        } finally {
            advHelper.adSlotByType.remove(AdType2.INTERSTITIAL)
        }
    }

    /**
     * withTimeoutOrNull yields null on timeout, which is logged and reported as false.
     */
    suspend fun awaitInterstitialLoad(activity: Activity, codeId: String): Boolean =
        withTimeoutOrNull(20000L) { dispatchAdLoad(codeId, activity) } ?: run {
            "前置插屏加载超时: codeId=$codeId, timeoutMs=20000"
            false
        }

    suspend fun awaitRewardedLoad(activity: Activity, codeId: String): Boolean =
        withTimeoutOrNull(20000L) { adLoadDispatchCoroutine(codeId, activity) } ?: run {
            "激励视频加载超时: codeId=$codeId, timeoutMs=20000"
            false
        }

    /**
     * A timeout here yields false without a log entry.
     */
    suspend fun awaitDefaultLoad(activity: Activity): Boolean =
        withTimeoutOrNull(20000L) { RewardAdLauncher(this@AdFlowController, activity).launch() } == true

    /**
     * 使用默认的加载提示执行 [loadAndThen]。
     */
    suspend fun loadAdWithDefaults(
        activity: Activity,
        scene: Int,
        adParam: String,
        title: String,
        sceneLabel: String = AdKeys.defaultSceneLabel(scene, adParam),
        fetchConfig: suspend () -> AdPlacementData?,
        onResult: suspend (RewardPreloadResult?) -> Unit,
    ) {
        loadAndThen(
            activity = activity,
            sceneType = scene,
            adParam = adParam,
            title = title,
            sceneLabel = sceneLabel,
            key = AdKeys.loadingKey(adParam, title),
            message = "广告加载中...",
            fetchConfig = fetchConfig,
            onResult = onResult,
        )
    }

    /**
     * Loads [flowType]'s rewarded video for [rewardTaskKey] (paired with [taskId]) under the default
     * loading prompt, tells [callback] whether it loaded (a failure with the reason code that
     * RewardedAdPromptHandler reads), shows it and hands [onShow] whether its reward was verified.
     * Returns after [onShow] has run (or after a failed load).
     */
    suspend fun loadAdWithDefaults(
        activity: Activity,
        flowType: Int,
        rewardTaskKey: String,
        taskId: String,
        callback: AdCallback,
        onShow: suspend (Boolean) -> Unit,
    ) {
        val result = loadWithMinDelay(AdKeys.loadingKey(rewardTaskKey, taskId), "广告加载中...") {
            preloadAd(flowType, rewardTaskKey, taskId, activity) {
                advRequest.launchAdWork(AdType.REWARDED, rewardTaskKey, false, flowType, rewardTaskKey)
            }
        }
        val codeId = result.codeId
        if (!result.loaded || codeId == null) {
            callback.onFail(-1, if (codeId.isNullOrBlank()) "empty_code_id" else "load_fail")
            return
        }
        callback.onSuccess()
        val rewarded = CompletableDeferred<Boolean>()
        withContext(Dispatchers.Main) {
            advHelper.showRewardAd(activity, { rewarded.complete(true) }, { rewarded.complete(false) }, codeId)
        }
        onShow(rewarded.await())
    }

    // ========== 加载流程 ==========

    /**
     * 流程类型有效且已开启时显示加载提示并预加载，结果交给 [onResult]；否则传 null。
     */
    suspend fun loadAndThen(
        activity: Activity?,
        sceneType: Int,
        adParam: String,
        title: String,
        sceneLabel: String,
        key: String,
        message: String,
        fetchConfig: suspend () -> AdPlacementData?,
        onResult: suspend (RewardPreloadResult?) -> Unit,
    ) {
        // Negative types are clamped to 0, which the next check rejects.
        val scene = if (sceneType > 0) sceneType else 0
        val safeTitle = adParam.trim()
        // onResult is called exactly once on every path; null means the flow was skipped.
        if (scene <= 0 || activity == null || !prefs.isFlowEnabled(scene)) {
            onResult(null)
            return
        }
        val result = loadWithMinDelay(
            key,
            message,
        ) { preloadAd(scene, safeTitle, sceneLabel, activity, fetchConfig) }
        onResult(result)
    }

    // 加载提示至少显示 350ms
    suspend fun <T> loadWithMinDelay(
        key: String,
        message: String,
        block: suspend () -> T,
    ): T {
        // A fast load still keeps the prompt up for 350 ms. For example, a block that takes 120 ms
        // is followed by a 230 ms delay, while a 500 ms block gets no delay.
        val startMs = System.currentTimeMillis()
        Trace.begin(key, message)
        try {
            return block()
        } finally {
            val minDelay = 350L
            val remaining = minDelay - (System.currentTimeMillis() - startMs)
            try {
                if (remaining > 0) {
                    delay(remaining)
                }
            } finally {
                Trace.end(key)
            }
        }
    }

    /**
     * 执行激励广告的加载流程。
     */
    suspend fun tryShowRewarded(
        adParam: String,
        sceneType: Int,
        sessionId: String,
        callerScene: String,
        prefetched: RewardPreloadResult?,
        activity: Activity? = null,
    ): Boolean {
        val k = AdKeys.loadingKey(sessionId, callerScene)
        val safeAdParam = adParam.trim()

        // 广告位 ID 为空时不进入加载流程
        if (safeAdParam.isBlank()) {
            return false
        }

        // The pending mark is set before any readiness check, so it is also set when a ready ad
        // returns early.
        advHelper.markRewardPending(sceneType, safeAdParam, sessionId, callerScene, sessionId)

        // 优先使用预加载的媒体源
        if (prefetched != null && prefetched.loaded) {
            if (advHelper.isAdReady(AdType2.REWARDED, safeAdParam)) {
                AdLog.d("使用前置插屏期间预加载激励视频: codeId=$safeAdParam, rewardTaskKey=$sessionId")
                return true
            }
        }

        // 检查媒体源是否已就绪
        if (advHelper.isAdReady(AdType2.REWARDED, safeAdParam)) {
            AdLog.d("使用已就绪激励视频: codeId=$safeAdParam, rewardTaskKey=$sessionId")
            return true
        }

        // Only when no ad is ready does a load run under the minimum-duration prompt.
        return loadWithMinDelay(
            k,
            "广告加载中...",
        ) { activity?.let { activityLoadCoroutine(safeAdParam, it) } ?: false }
    }
}
