/*
 * Reports user interaction with one rendered feed ad to the manager. Each click callback reports a
 * CLICK event. The first show reports SHOW_SUCCESS together with the ecpm, adn name and slot id,
 * and then calls the listener's onSuccess.
 */
package app.ads2;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FeedInteractionListener implements TTNativeAd.AdInteractionListener {
    public final TTFeedAd ad;
    public final FlowContext adInfo;
    public final String codeId;
    public final String feedKey;
    /**
     * May be shared with other listeners; its first false-to-true flip gates the show report, so
     * repeated onAdShow calls report nothing more.
     */
    public final AtomicBoolean handled;
    public final AdLoadCallback listener;
    public final GromoreAdManager manager;

    public FeedInteractionListener(AtomicBoolean atomicBoolean, GromoreAdManager gromoreAdManager, String codeId, TTFeedAd ad, String feedKey, FlowContext flowContext, AdLoadCallback adLoadCallback) {
        this.handled = atomicBoolean;
        this.manager = gromoreAdManager;
        this.codeId = codeId;
        this.ad = ad;
        this.feedKey = feedKey;
        this.adInfo = flowContext;
        this.listener = adLoadCallback;
    }

    @Override
    public final void onAdClicked(View view, TTNativeAd ad) {
        this.manager.reportAdEvent(AdType2.FEED, AdEvent.CLICK, this.codeId, null, null);
    }

    @Override
    public final void onAdCreativeClick(View view, TTNativeAd ad) {
        // Both click callbacks report the same event with the same arguments.
        this.manager.reportAdEvent(AdType2.FEED, AdEvent.CLICK, this.codeId, null, null);
    }

    @Override
    public final void onAdShow(TTNativeAd ad) {
        // The show event is reported once per ad.
        if (this.handled.compareAndSet(false, true)) {
            this.manager.reportAdEvent(AdType2.FEED, AdEvent.SHOW_SUCCESS, this.codeId, null, null);
            // The eCPM details are read from the ad captured at construction, not from the ad this
            // callback receives.
            AdMediaInfo mediaInfo = GromoreAdManager.ecpmInfoOf(this.ad.getMediationManager());
            // The code id is looked up per feed key first and falls back to the one registered for
            // the FEED type; it can still be null.
            String feedCodeId = (String) this.manager.feedCodeIds.get(this.feedKey);
            if (feedCodeId == null) {
                feedCodeId = (String) this.manager.codeIdByType.get(AdType2.FEED);
            }
            // Flow type and ad position come from adInfo and are null when adInfo is null.
            this.manager.reportAdEventDetail(AdType2.FEED, this.codeId, mediaInfo.getEcpm(), null, mediaInfo.getAdnName(), mediaInfo.getSlotId(), feedCodeId, null, null, this.adInfo != null ? Integer.valueOf(this.adInfo.getFlowType()) : null, this.adInfo != null ? this.adInfo.getAdPosition() : null);
            this.listener.onSuccess();
        }
    }
}
