/*
 * Reports show, click and close events for one splash id, and after a close may start loading the
 * next splash ad. On show it also reports the eCPM read from the ad's mediation manager. On close
 * it clears the manager's splash ad and runs the completion action first, so the caller continues
 * whether or not a reload follows. The reload happens only when the splash flag in feedFlags is
 * on.
 */
package app.ads2

import android.app.Activity
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.zq.zqbao.feature.caipu.CaipuDeferredAction
import com.zq.zqbao.feature.splash.SplashAdCallback
import java.lang.ref.WeakReference

class SplashListener(
    private val manager: GromoreAdManager,
    private val splashId: String,
    splashCallback: SplashAdCallback,
    private val completeCallback: CaipuDeferredAction,
    private val activity: Activity?,
) : CSJSplashAd.SplashAdListener {
    override fun onSplashAdShow(ad: CSJSplashAd) {
        manager.reportAdEvent(AdType.SPLASH, AdEvent.SHOW_SUCCESS, splashId)
        val ecpmInfo = GromoreAdManager.readEcpm(ad.mediationManager)
        // The configured splash code id, reported alongside the slot id taken from the mediation
        // result.
        val slotId = manager.codeIdByType[AdType.SPLASH]
        manager.reportEcpm(
            AdType.SPLASH,
            splashId,
            ecpmInfo.sdkName,
            null,
            ecpmInfo.ecpm,
            ecpmInfo.slotId,
            slotId,
            null,
            null,
            null,
            null,
        )
    }

    override fun onSplashAdClick(ad: CSJSplashAd) {
        manager.reportAdEvent(AdType.SPLASH, AdEvent.CLICK, splashId)
    }

    override fun onSplashAdClose(
        ad: CSJSplashAd,
        infoCode: Int,
    ) {
        manager.reportAdEvent(AdType.SPLASH, AdEvent.CLOSE, splashId, "closeType=$infoCode")
        manager.splashAd = null
        completeCallback.invoke()
        if (manager.feedFlags[AdType.SPLASH] != true) {
            return
        }
        // A missing configured id falls back to a fixed default, and whitespace is trimmed either
        // way.
        val codeId = (manager.codeIdByType[AdType.SPLASH] ?: "your_splash_slot_id").trim()
        // Only keep a reference to an activity that is still alive.
        val liveActivity = activity?.takeIf { !it.isFinishing && !it.isDestroyed }
        // A finished or destroyed activity leaves the previous activityRef unchanged.
        if (liveActivity != null) {
            manager.activityRef = WeakReference(liveActivity)
        }
        manager.loadAd(
            AdType.SPLASH,
            null,
            codeId,
            androidx.navigationevent.compose.g_2(manager, codeId, null, activity, 13),
        )
    }
}
