/*
 * Coordinates game ad playback: an optional interstitial followed by a rewarded video, both driven
 * from one coroutine per request. showRewardAd is the entry point. It validates the activity, the
 * game flags and a single-request guard. When SdkReadiness reports ready, it uses the
 * placement-based flows, which fetch a placement, bind or mark it with AdHelper, then load and
 * show through TakuAdHelper on the main thread. Otherwise it falls back to the callback-based
 * showAd wrappers. preloadRewardedAd is a separate warm-up path that shares only the activity
 * field.
 */
package ad.interstitial

import android.app.Activity
import android.util.Log
import app.ads2.AdHelper
import app.ads2.AdRequest
import app.ads2.AdType2
import app.ads2.AdTypeRequest
import app.ads2.RewardPopupHelper
import app.ads2.RewardedAdPromptHandler
import app.ads2.SdkReadiness
import com.zq.zqbao.data.remote.model.AdPlacementData
import com.zq.zqbao.data.remote.model.Game
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import taku.TakuAdHelper
import taku.TakuAdType

/**
 * 游戏广告管理：Gromore 聚合广告 + 玩法激励提示协调。
 */
class GameAdManager(
    val advHelper: AdHelper,
    val advRequest: AdRequest,
    val takuAdHelper: TakuAdHelper,
    private val rewardedAdPromptCenter: RewardedAdPromptHandler
) {
    /**
     * SupervisorJob lets one failed launch end without cancelling the scope for later requests.
     * Work starts on IO, and every SDK load or show call switches to Main explicitly. The
     * callbacks passed to showRewardAd are therefore invoked from this scope's threads, not the
     * main thread.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Held true from the moment showRewardAd accepts a request until its coroutine's finally
     * block, so a second call in between is rejected with a failure callback.
     */
    private val requestGuard = AtomicBoolean(false)
    /**
     * Read once into a local at the start of each flow, so reassigning it mid-flow does not affect
     * a request already running. A null value makes showRewardAd fail immediately.
     */
    @Volatile
    var activity: Activity? = null
    /**
     * Only preloadRewardedAd reads and writes this flag; the show flows ignore it.
     */
    @Volatile
    var rewardBusy = false

    // First configured placement, falling back to the scene's placement.
    internal fun placementIdOf(data: AdPlacementData?): String? {
        // Only the first placement entry is considered. For placements ["", "p2"] with scene
        // placement "s1", the result is "s1", not "p2".
        val pid = data?.placements?.firstOrNull()?.placementId?.takeIf { it.isNotBlank() }
        // The scene value may itself be null or blank, which is why every caller re-checks
        // isBlank.
        return pid ?: data?.scene?.placementId
    }

    /**
     * Returns false without loading when another preload is running or no placement resolves.
     * Otherwise it returns the loader's result, with the preload flag passed as true.
     */
    suspend fun preloadRewardedAd(
        game: Game,
        adType: Int,
        requestId: String,
        playStage: String,
        model: String,
        reason: String
    ): Boolean {
        if (rewardBusy) {
            Log.i("GameAd", "游戏激励视频预加载跳过: 已有任务进行中 reason=$reason")
            return false
        }
        // Reset in finally, so an exception or cancellation during the request or load still frees
        // the flag.
        rewardBusy = true
        try {
            // The same default scene id is used by showRewardedFlow and loadRewardedAd, so all
            // three request the same scene.
            val adSceneId = game.adSceneId.ifBlank { "game_rewarded" }
            val placement = advRequest.launchAdWork(
                AdTypeRequest.REWARDED,
                adSceneId,
                flowType = adType,
                fallbackPosition = playStage,
                adPosition = requestId
            )
            val placementId = placementIdOf(placement)
            if (placementId == null || placementId.isBlank()) {
                Log.i("GameAd", "游戏激励视频预加载跳过: 广告位为空 gameId=${game.id}, reason=$reason")
                return false
            }
            // The pending reward is recorded before loading, with playStage supplied for two of
            // the arguments.
            advHelper.markRewardPending(adType, placementId, playStage, model, playStage)
            // May be null here; the loader receives whatever the field held at this moment.
            val currentActivity = activity
            val result = withContext(Dispatchers.Main) {
                takuAdHelper.loadRewardedAd(placementId, true, currentActivity)
            }
            Log.i(
                "GameAd",
                "游戏激励视频预加载完成: loaded=$result, gameId=${game.id}, codeId=$placementId, reason=$reason"
            )
            return result
        } finally {
            rewardBusy = false
        }
    }

    suspend fun showInterstitialFlow(
        activity: Activity,
        game: Game,
        adType: Int,
        requestId: String,
        playStage: String,
        model: String,
        onSceneReady: () -> Unit
    ): Boolean {
        // Unlike the rewarded request, this one passes saveConfig = false.
        val placement = advRequest.launchAdWork(
            AdTypeRequest.INTERSTITIAL,
            "game_interstitial",
            saveConfig = false,
            flowType = adType,
            fallbackPosition = playStage,
            adPosition = requestId
        )
        val placementId = placementIdOf(placement)
        if (placementId == null || placementId.isBlank()) {
            Log.i("GameAd", "游戏前置插屏广告位为空: gameId=${game.id}, flowType=$adType")
            return false
        }
        // The slot binding lives only for this call; the finally block removes it, whether the
        // call returns or throws.
        advHelper.bindAdSlot(AdType2.INTERSTITIAL, model, playStage)
        try {
            // A cached ready ad skips the load entirely.
            val ok = if (advHelper.isAdReady(AdType2.INTERSTITIAL, placementId)) {
                Log.i("GameAd", "游戏前置插屏使用已缓存广告: gameId=${game.id}, codeId=$placementId")
                true
            } else withContext(Dispatchers.Main) {
                takuAdHelper.loadInterstitialAd(placementId, activity)
            }
            // onSceneReady fires only once an ad is ready and before it is shown. A failed load
            // returns false without invoking it.
            if (ok) {
                onSceneReady()
                return withContext(Dispatchers.Main) {
                    takuAdHelper.showInterstitialAd(activity)
                }
            }
            return false
        } finally {
            advHelper.adSlotByType.remove(AdType2.INTERSTITIAL)
        }
    }

    /**
     * 激励广告：获取广告位、加载并展示；广告位为空或加载失败时抛出异常。
     */
    @Suppress("LongParameterList")
    suspend fun showRewardedFlow(
        activity: Activity,
        game: Game,
        adType: Int,
        requestId: String,
        playStage: String,
        model: String,
        onSceneReady: () -> Unit
    ): Boolean {
        val adSceneId = game.adSceneId.ifBlank { "game_rewarded" }
        val placement = advRequest.launchAdWork(
            AdTypeRequest.REWARDED,
            adSceneId,
            flowType = adType,
            fallbackPosition = playStage,
            adPosition = requestId
        )
        // The prompt handler is notified before throwing. showRewardAd catches the exception and
        // passes its message to onFailure.
        val placementId = placementIdOf(placement)
        if (placementId == null || placementId.isBlank()) {
            rewardedAdPromptCenter.handleLoadFailure("game_gromore_empty_code_id")
            throw IllegalStateException("获取广告位失败")
        }
        advHelper.markRewardPending(adType, placementId, playStage, model, playStage)
        // Passes false for the preload flag, whereas preloadRewardedAd passes true.
        val success = withContext(Dispatchers.Main) {
            takuAdHelper.loadRewardedAd(placementId, false, activity)
        }
        if (!success) {
            rewardedAdPromptCenter.handleLoadFailure("game_gromore_load_fail")
            throw IllegalStateException("广告加载失败")
        }
        onSceneReady()
        return withContext(Dispatchers.Main) {
            takuAdHelper.showRewardedAd(activity)
        }
    }

    /**
     * Despite its name, it hands the whole load-and-show to TakuAdHelper.showAd and suspends until
     * the first success or failure callback. It resumes with true or false.
     */
    suspend fun loadInterstitialAd(
        activity: Activity,
        game: Game,
        adType: Int,
        playStage: String,
        model: String
    ): Boolean = suspendCancellableCoroutine { cont ->
        // The callbacks may fire more than once; only the first one resumes.
        val resumed = AtomicBoolean(false)
        takuAdHelper.showAd(
            adType = TakuAdType.INTERSTITIAL,
            activity = activity,
            sceneId = "game_interstitial",
            flowType = adType,
            model = model,
            playStage = playStage,
            onSuccess = { if (resumed.compareAndSet(false, true)) cont.resume(true) },
            onFailure = { if (resumed.compareAndSet(false, true)) cont.resume(false) }
        )
    }

    /**
     * Same single-resume pattern as loadInterstitialAd, but for the rewarded type and the game's
     * scene id.
     */
    suspend fun loadRewardedAd(
        activity: Activity,
        game: Game,
        adType: Int,
        playStage: String,
        model: String
    ): Boolean = suspendCancellableCoroutine { cont ->
        // The callbacks may fire more than once; only the first one resumes.
        val resumed = AtomicBoolean(false)
        val adSceneId = game.adSceneId.ifBlank { "game_rewarded" }
        takuAdHelper.showAd(
            adType = TakuAdType.REWARDED,
            activity = activity,
            sceneId = adSceneId,
            flowType = adType,
            model = model,
            playStage = playStage,
            onSuccess = { if (resumed.compareAndSet(false, true)) cont.resume(true) },
            onFailure = { if (resumed.compareAndSet(false, true)) cont.resume(false) }
        )
    }

    /**
     * The three checks run in order: activity, ad enabled, then the guard. The first two fail
     * without touching the guard, so they never leave it set.
     */
    fun showRewardAd(
        game: Game,
        model: String?,
        playStage: String,
        onSceneReady: (Boolean) -> Unit,
        onAdWatched: () -> Unit,
        onFailure: (String) -> Unit,
        onAdDismissedDuringLoad: (Boolean) -> Unit
    ) {
        val liveActivity = activity
        if (liveActivity == null) {
            onFailure("Activity不可用")
            return
        }
        if (!game.isAdEnabled) {
            onFailure("游戏广告未开启")
            return
        }
        if (!requestGuard.compareAndSet(false, true)) {
            Log.i("GameAd", "游戏激励广告请求忽略: 已有请求进行中 gameId=${game.id}, requestId=$model")
            onFailure("广告正在加载中")
            return
        }
        // A non-positive flowType falls back to the fixed default: flowType 0 gives 130.
        val adType = game.flowType.takeIf { it > 0 } ?: 130
        // This scene name is sent as the requestId, which becomes adPosition in the placement
        // request.
        val tag = RewardPopupHelper.getRewardSceneName(adType)
        val trimmedPlayStage = playStage.trim()
        // For game id 7, playStage " lvl2 " gives "game_7_lvl2", and a blank playStage gives
        // "game_7".
        val resolvedPlayStage = if (trimmedPlayStage.isBlank()) {
            "game_${game.id}"
        } else {
            "game_${game.id}_$trimmedPlayStage"
        }
        // A null or blank model becomes "game_" followed by the 32 hex digits of a dash-stripped
        // random UUID.
        val resolvedModel = model?.trim()?.takeUnless { it.isBlank() }
            ?: "game_${UUID.randomUUID().toString().replace("-", "")}"
        Log.i(
            "GameAd",
            "showGameRewardAd: gameId=${game.id}, flowType=$adType, interstitial=${game.isGameInterstitialEnabled}, rewardTaskKey=$resolvedPlayStage, rewardPairId=$resolvedModel"
        )

        if (SdkReadiness.isReady()) {
            // The interstitial's result is ignored; the rewarded flow runs whether or not the
            // interstitial loaded or showed.
            scope.launch {
                try {
                    if (game.isGameInterstitialEnabled) {
                        showInterstitialFlow(liveActivity, game, adType, tag, resolvedPlayStage, resolvedModel) {
                            onSceneReady(true)
                        }
                    }
                    // Throws on an empty placement or a failed load, and both cases land in the
                    // catch below.
                    val rewarded = showRewardedFlow(
                        liveActivity,
                        game,
                        adType,
                        tag,
                        resolvedPlayStage,
                        resolvedModel
                    ) {
                        onSceneReady(false)
                    }
                    // A false from the show call is reported as a dismissal, not as a failure.
                    if (rewarded) onAdWatched() else onAdDismissedDuringLoad(false)
                } catch (e: Exception) {
                    // A null exception message becomes an empty string.
                    onFailure(e.message.orEmpty())
                } finally {
                    // Releasing the guard here covers success, dismissal and exceptions alike.
                    requestGuard.set(false)
                }
            }
            return
        }

        // Without SDK readiness, onSceneReady is called up front with the interstitial flag
        // instead of after an ad is ready.
        scope.launch {
            try {
                onSceneReady(game.isGameInterstitialEnabled)
                if (game.isGameInterstitialEnabled) {
                    // The interstitial outcome is discarded, as in the ready path.
                    loadInterstitialAd(liveActivity, game, adType, resolvedPlayStage, resolvedModel)
                }
                val rewarded = loadRewardedAd(liveActivity, game, adType, resolvedPlayStage, resolvedModel)
                if (rewarded) onAdWatched() else onAdDismissedDuringLoad(false)
            } catch (e: Exception) {
                onFailure(e.message.orEmpty())
            } finally {
                requestGuard.set(false)
            }
        }
    }
}
