package ad.interstitial

import ad.callback2.AdMessageCallback
import ad.callback2.SuccessCallback
import android.app.Activity
import app.ads2.AdCallback
import app.ads2.AdType2
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import taku.TakuAdType

/**
 * A game page's interstitial request for [sceneId]. With the SDK ready (the seven-argument form):
 * the placement, the cached ad or a fresh load, then the show; [onSuccess] once it shows,
 * [onClosed] when it closes, [onError] with the reason otherwise. Before the SDK is ready (the
 * six-argument form) TakuAdHelper's whole flow runs, which waits for the SDK first.
 */
class InterstitialShowLambda(
    val sceneId: String,
    val manager: GameAdManager,
    val onError: AdMessageCallback,
    val activity: Activity,
    val onClosed: (() -> Any?)?,
    val onSuccess: SuccessCallback,
    val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    constructor(
        continuation: Continuation<*>?,
        activity: Activity,
        sceneId: String,
        manager: GameAdManager,
        onError: AdMessageCallback,
        onSuccess: SuccessCallback,
    ) : this(sceneId, manager, onError, activity, null, onSuccess, continuation)

    override suspend fun invoke(scope: CoroutineScope) {
        if (onClosed == null) {
            manager.takuAdHelper.showAd(
                TakuAdType.INTERSTITIAL, activity, sceneId, 0, sceneId, sceneId,
                onSuccess = { onSuccess() },
                onFailure = { onError("插屏广告加载失败") },
            )
            return
        }
        try {
            val codeId = manager.placementIdOf(manager.advRequest.launchAdWork(AdType2.INTERSTITIAL, sceneId, saveConfig = false, flowType = null, fallbackPosition = sceneId))
            if (codeId.isNullOrBlank()) {
                onError("获取广告位失败")
                return
            }
            val helper = manager.advHelper
            val loaded = helper.isAdReady(AdType2.INTERSTITIAL, codeId) ||
                withContext(Dispatchers.Main) { manager.takuAdHelper.loadInterstitialAd(codeId, activity) }
            if (!loaded) {
                onError("插屏广告加载失败")
                return
            }
            withContext(Dispatchers.Main) {
                val failure = object : AdCallback {
                    override fun onSuccess() = Unit
                    override fun onFail(code: Int, msg: String) = onError("插屏广告展示失败: $msg")
                    override fun onComplete() = Unit
                }
                if (helper.showInterstitial(activity, failure) { onClosed.invoke() }) onSuccess()
            }
        } catch (e: Exception) {
            onError(e.message ?: "插屏广告异常")
        }
    }
}
