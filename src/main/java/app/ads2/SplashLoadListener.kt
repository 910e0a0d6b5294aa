/*
 * Passes splash ad load and render results for one session to GromoreAdManager and to the caller's
 * SplashAdCallback. A load success only stores the ad, reports it and marks the splash slot ready.
 * The callback hears of success only after rendering succeeds. A failure in loading or rendering
 * is logged, reported and passed to the callback, with a default message when the SDK gives none.
 */
package app.ads2

import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.zq.zqbao.feature.splash.SplashAdCallback

/**
 * There is no session staleness check here, so a late result still overwrites manager.splashAd.
 */
class SplashLoadListener(
    private val manager: GromoreAdManager,
    private val sessionId: String,
    private val codeId: String,
    private val callback: SplashAdCallback?
) : TTAdNative.CSJSplashAdListener {

    override fun onSplashLoadSuccess(ad: CSJSplashAd) {
        manager.splashAd = ad
        manager.reportAdEvent(AdType.SPLASH, AdEvent.LOAD_SUCCESS, sessionId)
        manager.markReady(AdType.SPLASH, codeId)
    }

    override fun onSplashLoadFail(error: CSJAdError) {
        AdSdkState.appendDebug("开屏广告 onSplashLoadFail: code=${error.code}, msg=${error.msg}")
        manager.reportAdEvent(
            AdType.SPLASH,
            AdEvent.LOAD_FAIL,
            sessionId,
            "code=${error.code}, msg=${error.msg}, codeId=$codeId, readyElapsed=${AdSdkState.getElapsedMillis()}ms"
        )
        callback?.onFail(error.code, error.msg ?: "开屏加载失败")
    }

    /**
     * splashAd is set again so that the manager keeps the rendered instance.
     */
    override fun onSplashRenderSuccess(ad: CSJSplashAd) {
        manager.splashAd = ad
        manager.reportAdEvent(AdType.SPLASH, AdEvent.RENDER_SUCCESS, sessionId)
        callback?.onSuccess()
    }

    override fun onSplashRenderFail(ad: CSJSplashAd, error: CSJAdError) {
        AdSdkState.appendDebug("开屏广告 onSplashRenderFail: code=${error.code}, msg=${error.msg}")
        manager.reportAdEvent(AdType.SPLASH, AdEvent.RENDER_FAIL, sessionId, "code=${error.code}, msg=${error.msg}")
        callback?.onFail(error.code, error.msg ?: "开屏渲染失败")
    }
}
