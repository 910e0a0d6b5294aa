/*
 * Receives full-screen video load results for an interstitial and forwards them to
 * GromoreAdManager and the optional callback. Failures report LOAD_FAIL and pass the SDK code
 * through. A successful load is stored, reported and marked ready.
 */
package app.ads2

import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd

class InterstitialVideoLoadListener(
    private val manager: GromoreAdManager,
    private val feedKey: String,
    private val codeId: String,
    private val callback: AdCallback?,
) : TTAdNative.FullScreenVideoAdListener {
    override fun onError(code: Int, msg: String) {
        logDebug("【插屏-10f】onError: 插屏广告加载失败 code=$code, msg=$msg")
        manager.reportAdEvent(
            AdType.INTERSTITIAL,
            AdEvent.LOAD_FAIL,
            feedKey,
            message = "code=$code, msg=$msg"
        )
        callback?.onFail(code, msg)
    }

    override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd) {
        // The ad is stored and marked ready before onSuccess, so the callback can already find it
        // on the manager.
        manager.interstitialAd = ad
        manager.reportAdEvent(AdType.INTERSTITIAL, AdEvent.LOAD_SUCCESS, feedKey)
        manager.markReady(AdType.INTERSTITIAL, codeId)
        callback?.onSuccess()
    }

    /**
     * Only the overload that receives the ad reports the cache event. This no-argument variant
     * does nothing.
     */
    override fun onFullScreenVideoCached() = Unit

    override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd) {
        manager.reportAdEvent(AdType.INTERSTITIAL, AdEvent.CACHE_SUCCESS, feedKey)
    }
}
