/*
 * Turns one full-screen ad's callbacks into GromoreAdManager reports, sharing the shown flag with
 * whoever created it. On close it clears the manager's interstitial state and runs the pending
 * show callback. It reloads only when the interstitial feed flag is set. A show is reported only
 * once, with eCPM details, and also signals AdCallback success.
 */
package app.ads2

import android.app.Activity
import android.util.Log
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import java.util.concurrent.atomic.AtomicBoolean

class InterstitialAdCallback(
    private val shown: AtomicBoolean,
    private val slotId: String?,
    private val codeId: String?,
    private val owner: GromoreAdManager,
    private val ad: TTFullScreenVideoAd,
    private val callback: AdCallback?,
    private val activity: Activity
) : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    override fun onAdClose() {
        // Setting shown on close makes any onAdShow that arrives later take the late-or-duplicate
        // branch instead of reporting a show.
        shown.set(true)
        owner.reportAdEvent(
            AdType.INTERSTITIAL,
            AdEvent.CLOSE,
            sid = slotId
        )
        owner.interstitialAd = null
        // The callback is read and cleared before it runs, so it fires at most once per close, and
        // a new callback set while it runs is kept.
        val callback = owner.showCallback
        owner.showCallback = null
        owner.adSlotByType.remove(AdType.INTERSTITIAL)
        callback?.invoke()
        // Only an explicit true reloads; a missing or false flag leaves the slot empty.
        if (owner.feedFlags[AdType.INTERSTITIAL] == true) {
            val codeId = owner.codeIdByType[AdType.INTERSTITIAL] ?: "your_interstitial_slot_id"
            owner.loadInterstitialAd(codeId, activity = activity)
        }
    }

    override fun onAdShow() {
        // compareAndSet lets only the first show through; a repeat, or one after close, is only
        // logged.
        if (shown.compareAndSet(false, true)) {
            owner.reportAdEvent(
                AdType.INTERSTITIAL,
                AdEvent.SHOW_SUCCESS,
                sid = slotId
            )
            val ecpmInfo = GromoreAdManager.ecpmInfoOf(ad.mediationManager)
            owner.reportAdEventDetail(
                adType = AdType.INTERSTITIAL,
                sid = slotId,
                ecpm = ecpmInfo.ecpm,
                adnName = ecpmInfo.adnName,
                slotId = ecpmInfo.slotId,
                codeId = owner.codeIdByType[AdType.INTERSTITIAL]
            )
            callback?.onSuccess()
        } else {
            Log.d("AdManager", "插屏 onAdShow 迟到或重复: sid=$slotId, codeId=${codeId.orEmpty()}")
        }
    }

    override fun onAdVideoBarClick() {
        owner.reportAdEvent(
            AdType.INTERSTITIAL,
            AdEvent.CLICK,
            sid = slotId
        )
    }

    override fun onSkippedVideo() {
        owner.reportAdEvent(
            AdType.INTERSTITIAL,
            AdEvent.SKIP,
            sid = slotId
        )
    }

    override fun onVideoComplete() {
        owner.reportAdEvent(
            AdType.INTERSTITIAL,
            AdEvent.VIDEO_COMPLETE,
            sid = slotId
        )
    }
}
