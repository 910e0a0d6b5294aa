package com.zq.zqbao.feature.splash

import android.app.Activity
import app.ads2.AdConfigRepository
import app.ads2.AdEvent
import app.ads2.AdType2
import app.ads2.GromoreAdManager
import app.ads2.PlacementLoader
import app.ads2.SplashLoadListener
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.zq.zqbao.data.remote.model.AdPlacementData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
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
 * Puts the rendered launch ad (SplashAdCallback's Ready) over the splash activity's content; its
 * close goes on to main. Without a live activity the show fails over (SplashAdCallback kind 1).
 */
fun SplashViewModel.showReadySplashAd() {
    val activity = activityRef?.get()?.takeIf { !it.isFinishing && !it.isDestroyed }
    val ad = advHelper.splashAd
    if (activity == null || ad == null) return SplashAdCallback(this, 1).onFail(-1, "开屏广告无法展示")
    val sid = advHelper.sidByType[AdType2.SPLASH]
    ad.setSplashAdListener(object : CSJSplashAd.SplashAdListener {
        override fun onSplashAdShow(ad: CSJSplashAd) = advHelper.reportAdEvent(AdType2.SPLASH, AdEvent.SHOW_SUCCESS, sid)
        override fun onSplashAdClick(ad: CSJSplashAd) = advHelper.reportAdEvent(AdType2.SPLASH, AdEvent.CLICK, sid)
        override fun onSplashAdClose(ad: CSJSplashAd, closeType: Int) {
            advHelper.reportAdEvent(AdType2.SPLASH, AdEvent.CLOSE, sid, "closeType=$closeType")
            advHelper.splashAd = null
            status = SplashStatus.Idle
            completeProgress()
            _uiState.value = SplashUiState.NavigateToMain
        }
    })
    ad.showSplashView(activity.findViewById(android.R.id.content))
}
