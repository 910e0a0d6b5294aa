/*
 * Loads and shows an interstitial ad for one ad unit. It resolves request info, asks the manager's
 * request service for placement data, then either shows the ad at once if the helper reports it
 * ready or starts a load handled by a load callback. Failures go to the error callback instead of
 * being thrown; only coroutine cancellation escapes.
 */
package ad.interstitial

import android.app.Activity
import ad.callback.AdLoadCallback
import ad.callback2.AdMessageCallback
import ad.callback2.SuccessCallback
import app.ads2.AdHelper
import app.ads2.AdType
import app.ads2.AdType2
import app.ads2.RewardPopupHelper
import com.app.feature.novel.NovelShowCallback
import com.zq.zqbao.feature.caipu.CaipuDeferredAction
import kotlin.coroutines.cancellation.CancellationException

class InterstitialAdLoader(
    private val adUnitId: String,
    private val manager: GameAdManager,
    private val errorCallback: AdMessageCallback,
    private val activity: Activity,
    private val resultHandler: CaipuDeferredAction,
    private val showCallback: SuccessCallback,
) {
    /**
     * Returns normally on every handled failure, so callers learn the outcome only through the
     * callbacks.
     */
    suspend fun load() {
        try {
            val adInfo = RewardPopupHelper.resolveAdInfoSimple(28, "INTERSTITIAL", adUnitId, null)
            val data = manager.advRequest.launchAdWork(
                AdType.INTERSTITIAL,
                adUnitId,
                referrer = adInfo.referrer,
                ourId = adInfo.ourId,
                packageName = adInfo.packageName
            )
            // Prefer the first configured placement, fall back to the scene's placement
            val placementId = data?.placements?.let { it.firstOrNull() }?.placementId
                ?: data?.scene?.placementId

            // Null and empty placement ids both end the attempt with one error message and no
            // load.
            if (placementId.isNullOrEmpty()) {
                errorCallback("获取广告位失败")
                return
            }

            val interstitialAd = manager.advHelper
            val ready = AdHelper.isAdReady(4, AdType2.INTERSTITIAL, interstitialAd, placementId)
            // A ready ad is shown right away; otherwise the same activity, result handler and
            // callbacks are handed to the load callback.
            if (ready) {
                val showGameCallback = NovelShowCallback(4, showCallback, errorCallback)
                interstitialAd.showInterstitial(activity, showGameCallback, resultHandler)
            } else {
                val loadCallback = AdLoadCallback(manager, activity, resultHandler, showCallback, errorCallback)
                AdHelper.loadAd(interstitialAd, placementId, loadCallback, activity, 4)
            }
        } catch (e: CancellationException) {
            // Rethrown so cancelling the calling coroutine propagates instead of being caught
            // below and reported as an ad error.
            throw e
        } catch (e: Exception) {
            // Exceptions without a message fall back to a fixed error text.
            errorCallback(e.message ?: "插屏广告异常")
        }
    }
}
