/*
 * Starts a banner ad when kind is 0, and an interstitial ad for any other kind, once GameBridge
 * has posted this runnable through the host. Each branch builds a success callback and an error
 * callback for the page's callback name. If the ad manager has no activity, the branch fails at
 * once through the error callback. Otherwise it launches a show lambda in the ad manager's
 * coroutine scope, and that lambda receives both callbacks.
 */
package ad.callback2

import ad.interstitial.BannerShowLambda
import ad.interstitial.InterstitialShowLambda
import app.ads2.SdkReadiness
import com.zq.zqbao.feature.caipu.CaipuDeferredAction
import kotlinx.coroutines.launch

class AdRequestRunnable(
    val bridge: GameBridge,
    val sceneId: String,
    val callbackName: String,
    val kind: Int,
) : Runnable {
    override fun run() {
        if (kind == 0) {
            val adManager = bridge.adManager
            val onSuccess = SuccessCallback(bridge, callbackName, 0)
            // Kind 1 makes the failure result read "banner". The interstitial branch passes 0 so
            // that its failures read "interstitial".
            val onError = AdMessageCallback(bridge, callbackName, 1)
            val activity = adManager.activity
            if (activity == null) {
                onError.invoke("Activity不可用")
            } else {
                debugLog("showBannerAd: sceneId=$sceneId")
                adManager.scope.launch(
                    block = BannerShowLambda(null, activity, sceneId, adManager, onError, onSuccess),
                )
            }
        } else {
            val adManager = bridge.adManager
            val onSuccess = SuccessCallback(bridge, callbackName, 1)
            val onError = AdMessageCallback(bridge, callbackName, 0)
            // This action is built on every interstitial request, but only the SDK-ready path
            // below hands it on.
            val onAdDisplayed = CaipuDeferredAction(bridge, 15)
            val activity = adManager.activity
            if (activity == null) {
                onError.invoke("Activity不可用")
            } else {
                debugLog("showInterstitialAd: sceneId=$sceneId")
                // The ready path uses the seven-argument constructor, which carries onAdDisplayed.
                // The not-ready path uses the six-argument form, which has no displayed action.
                if (SdkReadiness.isReady()) {
                    adManager.scope.launch(
                        block = InterstitialShowLambda(sceneId, adManager, onError, activity, onAdDisplayed, onSuccess, null),
                    )
                } else {
                    adManager.scope.launch(
                        block = InterstitialShowLambda(null, activity, sceneId, adManager, onError, onSuccess),
                    )
                }
            }
        }
    }
}
