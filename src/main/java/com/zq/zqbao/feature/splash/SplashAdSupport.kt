package com.zq.zqbao.feature.splash

import android.app.Activity
import android.view.ViewGroup
import app.ads2.AdConfigRepository
import app.ads2.AdEvent
import app.ads2.AdType2
import app.ads2.GromoreAdManager
import app.ads2.PlacementLoader
import app.ads2.SplashLoadListener
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.zq.zqbao.data.remote.model.AdPlacementData
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

// The splash screen's use of the ad layer: its placement request, the reader ad preloads it
// starts, and the launch ad itself.

/** The scene's placement (app/ad/placement), its display config saved; null when the call fails. */
suspend fun AdConfigRepository.requestPlacement(
    adType: AdType2, sceneId: String, count: Int = 1, pageName: String = sceneId, adKey: String? = null,
): AdPlacementData? = withContext(Dispatchers.IO) {
    PlacementLoader(adType, sceneId, null, null, pageName, this@requestPlacement, true, null, null).load()
}

/** Requests [sceneId]'s placement in the background and hands it to [onLoaded], or calls [onFail]. */
fun AdConfigRepository.loadAd(
    adType: AdType2, sceneId: String, slot: Int, pageName: String, slotId: String, width: Int?, height: Int?,
    onLoaded: (AdPlacementData) -> Unit, onFail: (Int, String) -> Unit,
) {
    CoroutineScope(Dispatchers.IO).launch {
        val data = PlacementLoader(adType, sceneId, null, null, pageName, this@loadAd, false, width, height).load()
        withContext(Dispatchers.Main) { if (data != null) onLoaded(data) else onFail(-1, "广告位请求失败") }
    }
}

/** Whether slot [slot]'s ad of [format] is already held or on its way. */
fun GromoreAdManager.isAdCached(format: AdType2, slot: Int, sceneId: String): Boolean =
    cachedAds.containsKey(format) || loadingStates[format] == true

fun GromoreAdManager.Companion.markAdLoading(slot: Int, format: AdType2, helper: GromoreAdManager, sceneId: String) {
    helper.loadingStates[format] = true
}

fun GromoreAdManager.clearAdRecord(format: AdType2, codeId: String?) {
    loadingStates[format] = false
    if (codeId != null) clearAdRecord(format, codeId)
}

/**
 * The launch ad's load step: loads [codeId] in [activity] (else on the application); [listener]
 * hears when it has rendered or failed, and the rendered ad is kept in splashAd.
 */
fun GromoreAdManager.showSplashAd(activity: Activity?, codeId: String, listener: SplashAdCallback) {
    val host = activity?.takeIf { !it.isFinishing && !it.isDestroyed }
    val adNative = GromoreAdManager.createAdNative(host ?: context, if (host != null) "splash_activity" else "splash_application")
    if (adNative == null) {
        listener.onFail(-1, "SDK 未就绪")
        return
    }
    val id = codeId.trim()
    codeIdByType[AdType2.SPLASH] = id
    val sid = newAdSid(AdType2.SPLASH)
    sidByType[AdType2.SPLASH] = sid
    reportAdEvent(AdType2.SPLASH, AdEvent.LOAD_START, sid)
    adNative.loadSplashAd(AdSlot.Builder().setCodeId(id).build(), SplashLoadListener(this, sid, id, listener), 3500)
}

/**
 * Loads and shows the launch ad over [activity]'s content and returns once it has closed, failed
 * to load or render, or there is no live activity to show it in.
 */
suspend fun GromoreAdManager.showSplashAd(activity: Activity?, codeId: String) {
    val host = activity?.takeIf { !it.isFinishing && !it.isDestroyed } ?: return
    if (!awaitSdkReady()) return
    val adNative = GromoreAdManager.createAdNative(host, "splash_activity") ?: return
    val id = codeId.trim()
    codeIdByType[AdType2.SPLASH] = id
    val sid = newAdSid(AdType2.SPLASH)
    reportAdEvent(AdType2.SPLASH, AdEvent.LOAD_START, sid)
    suspendCancellableCoroutine { cont ->
        val container = host.findViewById<ViewGroup>(android.R.id.content)
        fun done() { if (cont.isActive) cont.resume(Unit) }
        val slot = AdSlot.Builder().setCodeId(id).build()
        adNative.loadSplashAd(slot, object : TTAdNative.CSJSplashAdListener {
            override fun onSplashLoadSuccess(ad: CSJSplashAd) {
                splashAd = ad
                reportAdEvent(AdType2.SPLASH, AdEvent.LOAD_SUCCESS, sid)
            }
            override fun onSplashLoadFail(error: CSJAdError) {
                reportAdEvent(AdType2.SPLASH, AdEvent.LOAD_FAIL, sid, "code=${error.code}, msg=${error.msg}")
                done()
            }
            override fun onSplashRenderSuccess(ad: CSJSplashAd) {
                reportAdEvent(AdType2.SPLASH, AdEvent.RENDER_SUCCESS, sid)
                ad.setSplashAdListener(object : CSJSplashAd.SplashAdListener {
                    override fun onSplashAdShow(ad: CSJSplashAd) = reportAdEvent(AdType2.SPLASH, AdEvent.SHOW_SUCCESS, sid)
                    override fun onSplashAdClick(ad: CSJSplashAd) = reportAdEvent(AdType2.SPLASH, AdEvent.CLICK, sid)
                    override fun onSplashAdClose(ad: CSJSplashAd, closeType: Int) {
                        reportAdEvent(AdType2.SPLASH, AdEvent.CLOSE, sid, "closeType=$closeType")
                        splashAd = null
                        done()
                    }
                })
                ad.showSplashView(container)
            }
            override fun onSplashRenderFail(ad: CSJSplashAd, error: CSJAdError) {
                reportAdEvent(AdType2.SPLASH, AdEvent.RENDER_FAIL, sid, "code=${error.code}, msg=${error.msg}")
                done()
            }
        }, 3500)
    }
}
