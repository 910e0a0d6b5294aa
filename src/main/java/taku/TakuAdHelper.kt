package taku

import android.app.Activity
import app.ads2.AdCallback
import app.ads2.AdConfigRepository
import app.ads2.AdType
import app.ads2.GromoreAdManager
import app.ads2.RewardPopupHelper
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The game's ad steps as suspend calls over the GroMore manager (each answers whether it worked):
 * load a rewarded or interstitial ad, show it until it closes, or [showAd]'s whole flow from the
 * placement request to the close. Call the load and show steps on the main thread.
 */
@Singleton
class TakuAdHelper @Inject constructor(
    private val manager: GromoreAdManager,
    private val repository: AdConfigRepository,
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    suspend fun loadRewardedAd(codeId: String, preload: Boolean, activity: Activity?): Boolean =
        suspendCancellableCoroutine { cont ->
            manager.loadRewardAd(codeId, 0, answerOnce(cont), preload = preload, currentActivity = activity)
        }

    suspend fun loadInterstitialAd(codeId: String, activity: Activity): Boolean =
        suspendCancellableCoroutine { cont -> manager.loadInterstitialAd(codeId, answerOnce(cont), activity) }

    /** True when the rewarded ad closes with its reward verified. */
    suspend fun showRewardedAd(activity: Activity): Boolean = suspendCancellableCoroutine { cont ->
        val done = AtomicBoolean(false)
        manager.showRewardAd(activity, { resume(done, cont, true) }, { resume(done, cont, false) })
    }

    /** True when the interstitial showed and closed. */
    suspend fun showInterstitialAd(activity: Activity): Boolean = suspendCancellableCoroutine { cont ->
        val done = AtomicBoolean(false)
        val failure = object : AdCallback {
            override fun onSuccess() = Unit
            override fun onFail(code: Int, msg: String) = resume(done, cont, false)
            override fun onComplete() = Unit
        }
        manager.showInterstitial(activity, failure) { resume(done, cont, true) }
    }

    /**
     * Requests the placement of [sceneId] for [flowType], loads and shows it, then tells
     * [onSuccess] (rewarded: reward verified) or [onFailure]. Waits for the SDK first.
     */
    fun showAd(
        adType: TakuAdType, activity: Activity, sceneId: String, flowType: Int, model: String, playStage: String,
        onSuccess: () -> Unit, onFailure: () -> Unit,
    ) {
        scope.launch {
            val ok = runCatching {
                if (!manager.awaitSdkReady()) return@runCatching false
                val format = if (adType == TakuAdType.REWARDED) AdType.REWARDED else AdType.INTERSTITIAL
                val data = repository.launchAdWork(format, sceneId, true, flowType, playStage, RewardPopupHelper.getRewardSceneName(flowType))
                val codeId = data?.placements?.firstOrNull()?.placementId?.takeIf { it.isNotBlank() } ?: data?.scene?.placementId
                if (codeId.isNullOrBlank()) return@runCatching false
                if (adType == TakuAdType.REWARDED) {
                    manager.markRewardPending(flowType, codeId, playStage, model, playStage)
                    loadRewardedAd(codeId, false, activity) && showRewardedAd(activity)
                } else {
                    manager.bindAdSlot(AdType.INTERSTITIAL, model, playStage)
                    try {
                        loadInterstitialAd(codeId, activity) && showInterstitialAd(activity)
                    } finally {
                        manager.adSlotByType.remove(AdType.INTERSTITIAL)
                    }
                }
            }.getOrDefault(false)
            if (ok) onSuccess() else onFailure()
        }
    }

    /** Drops the ready record of [adType]'s ad, so the next request loads a fresh one. */
    fun markNotReady(adType: TakuAdType) = manager.markNotReady(
        when (adType) {
            TakuAdType.REWARDED -> AdType.REWARDED
            TakuAdType.INTERSTITIAL -> AdType.INTERSTITIAL
            TakuAdType.BANNER -> AdType.BANNER
        }
    )

    private fun answerOnce(cont: CancellableContinuation<Boolean>): AdCallback {
        val done = AtomicBoolean(false)
        return object : AdCallback {
            override fun onSuccess() = resume(done, cont, true)
            override fun onFail(code: Int, msg: String) = resume(done, cont, false)
            override fun onComplete() = Unit
        }
    }

    private fun resume(done: AtomicBoolean, cont: CancellableContinuation<Boolean>, value: Boolean) {
        if (done.compareAndSet(false, true) && cont.isActive) cont.resume(value)
    }
}
