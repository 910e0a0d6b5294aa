package ad.interstitial

import ad.callback2.AdMessageCallback
import ad.callback2.SuccessCallback
import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ads2.AdCallback
import app.ads2.AdType2
import app.ads2.FeedLoadCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * A game page's banner request: the placement of [sceneId], a banner loaded as wide as the screen
 * and shown along the bottom of [activity]; [onSuccess] once it is attached, [onError] with the
 * reason otherwise.
 */
class BannerShowLambda(
    val continuation: Continuation<*>?,
    val activity: Activity,
    val sceneId: String,
    val manager: GameAdManager,
    val onError: AdMessageCallback,
    val onSuccess: SuccessCallback,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val codeId = manager.placementIdOf(manager.advRequest.launchAdWork(AdType2.BANNER, sceneId, saveConfig = false, flowType = null, fallbackPosition = sceneId))
            if (codeId.isNullOrBlank()) {
                onError("获取广告位失败")
                return
            }
            val helper = manager.advHelper
            val error = withContext(Dispatchers.Main) {
                suspendCancellableCoroutine<String?> { cont ->
                    val answer = object : AdCallback {
                        override fun onSuccess() { if (cont.isActive) cont.resume(null) }
                        override fun onFail(code: Int, msg: String) { if (cont.isActive) cont.resume(msg) }
                        override fun onComplete() = Unit
                    }
                    val width = activity.resources.displayMetrics.let { it.widthPixels / it.density }
                    helper.loadBannerAd(codeId, width, FeedLoadCallback(helper, AdType2.BANNER, codeId, answer), activity, 0, helper.requestCounter.incrementAndGet())
                }
            }
            if (error != null) {
                onError(error)
                return
            }
            withContext(Dispatchers.Main) {
                val view = helper.bannerView
                val content = activity.findViewById<ViewGroup>(android.R.id.content)
                if (view == null || content == null) {
                    onError("Banner 广告不可用")
                } else {
                    val container = FrameLayout(activity)
                    content.addView(container, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
                    helper.attachBannerView(container, view, "game_$sceneId")
                    onSuccess()
                }
            }
        } catch (e: Exception) {
            onError(e.message ?: "Banner 广告异常")
        }
    }
}
