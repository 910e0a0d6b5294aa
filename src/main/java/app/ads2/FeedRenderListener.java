/*
 * Handles a successful express render of one feed ad. It logs and reports RENDER_SUCCESS, then
 * stores the rendered view under the feed key in feedViews, and also as feedView for the "default"
 * key. Finally it hands the view, container, ad and interaction listener to the manager's
 * renderFeedView.
 */
package app.ads2;

import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;

import logging.LogHelper;

public final class FeedRenderListener implements TTNativeAd.ExpressRenderListener {
    public final TTFeedAd ad;
    public final String codeId;
    public final FeedInteractionListener interactionListener;
    public final FrameLayout container;
    public final String feedKey;
    public final AdLoadCallback listener;
    public final GromoreAdManager manager;

    /**
     * Constructor parameters come in a different order from the fields, so match each argument by
     * name when creating one.
     */
    public FeedRenderListener(String codeId, String feedKey, GromoreAdManager gromoreAdManager, TTFeedAd ad, AdLoadCallback adLoadCallback, FrameLayout frameLayout, FeedInteractionListener feedInteractionListener) {
        this.codeId = codeId;
        this.feedKey = feedKey;
        this.manager = gromoreAdManager;
        this.ad = ad;
        this.listener = adLoadCallback;
        this.container = frameLayout;
        this.interactionListener = feedInteractionListener;
    }

    @Override
    public final void onRenderSuccess(View view, float width, float height, boolean isExpress) {
        StringBuilder builder = new StringBuilder("FEED onRenderSuccess: width=").append(width).append(", height=").append(height).append(", isExpress=");
        LogHelper.appendAll(builder, isExpress, ", sid=", this.codeId, ", feedKey=");
        LogHelper.appendAndLog(builder, this.feedKey, "message");
        this.manager.reportAdEvent(AdType2.FEED, AdEvent.RENDER_SUCCESS, this.codeId, null, null);
        // When the SDK passes a null view, the ad's own view from getAdView is used instead.
        View viewWrap = view == null ? this.ad.getAdView() : view;
        if (this.feedKey.equals("default")) {
            this.manager.feedView = viewWrap;
        }
        this.manager.feedViews.put(this.feedKey, viewWrap);
        // The view is stored before renderFeedView is called, so the maps already hold it while
        // renderFeedView runs.
        this.manager.renderFeedView(this.codeId, this.listener, this.container, this.ad, this.interactionListener, viewWrap);
    }
}
