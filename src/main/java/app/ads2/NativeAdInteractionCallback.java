/*
 * Listens to a feed ad's interactions. Both click callbacks report CLICK every time. The first
 * onAdShow that flips the shared shown flag reports SHOW_SUCCESS, then sends a detail report with
 * the ad's ecpm data, code id and flow data, and finally calls callback.onSuccess. Later show
 * callbacks only log.
 */
package app.ads2;

import ad.callback.UiHelper;
import ad.callback.UiHelperKt;
import android.view.View;
import app.adslot.AdSlot2;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.app.feature.novel.ShowCallback;

import java.util.concurrent.atomic.AtomicBoolean;

// 广告交互回调
public final class NativeAdInteractionCallback implements TTNativeAd.AdInteractionListener {

    public final /* synthetic */ AdSlot2 adInfo;

    public final /* synthetic */ String sessionId;

    /**
     * Shared with other holders; once it is true, onAdShow neither reports nor calls back again.
     */
    public final /* synthetic */ AtomicBoolean shown;

    public final /* synthetic */ GromoreAdManager manager;

    public final /* synthetic */ AdType2 adType;

    public final /* synthetic */ TTFeedAd feedAd;

    public final /* synthetic */ ShowCallback callback;

    public NativeAdInteractionCallback(AdSlot2 adInfo, String sessionId, AtomicBoolean shown, GromoreAdManager gromoreAdManager, AdType2 adType, TTFeedAd feedAd, ShowCallback callback) {
        this.adInfo = adInfo;
        this.sessionId = sessionId;
        this.shown = shown;
        this.manager = gromoreAdManager;
        this.adType = adType;
        this.feedAd = feedAd;
        this.callback = callback;
    }

    @Override
    public final void onAdClicked(View view, TTNativeAd ad) {
        manager.reportAdEvent(adType, AdEvent.CLICK, sessionId, null, null);
    }

    @Override
    public final void onAdCreativeClick(View view, TTNativeAd ad) {
        manager.reportAdEvent(adType, AdEvent.CLICK, sessionId, null, null);
    }

    @Override
    public final void onAdShow(TTNativeAd ad) {
        UiHelperKt.appendAndCheck(new StringBuilder().append((String) adInfo.tag).append(" onAdShow: sid="), sessionId, "message");
        // compareAndSet lets only the first show through, even if several arrive.
        if (shown.compareAndSet(false, true)) {
            manager.reportAdEvent(adType, AdEvent.SHOW_SUCCESS, sessionId, null, null);
            AdMediaInfo mediaInfo = GromoreAdManager.ecpmInfoOf(feedAd.getMediationManager());
            String codeId = (String) adInfo.slotCode;
            // Falls back to the manager's code id for this ad type when the slot has none; the
            // result may still be null.
            if (codeId == null) {
                codeId = (String) manager.codeIdByType.get(adType);
            }
            // Without flow data, both the flow type and the ad position are passed as null.
            FlowContext flow = (FlowContext) adInfo.flow;
            manager.reportAdEventDetail(adType, sessionId, mediaInfo.getEcpm(), null, mediaInfo.getAdnName(), mediaInfo.getSlotId(), codeId, null, null,
                    flow != null ? Integer.valueOf(flow.getFlowType()) : null, flow != null ? flow.getAdPosition() : null);
            // onSuccess comes only after both reports are made.
            callback.onSuccess();
        }
    }
}
