// Stand-in for the CSJ/GroMore feed ad (com.bytedance.sdk.openadsdk.TTFeedAd), which no registry here
// serves. Its media is a plain labelled view (getAdView); it carries no texts, images or logo, so the
// callers fall back to their own. render() reports render success; once the container given to
// registerViewForInteraction is attached to a window it reports show and the video's load and start,
// and after the video time its completion; tapping a registered view reports a click. It pays nothing.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import java.util.Collections;
import java.util.List;

public class TTFeedAd implements TTNativeAd {
    public interface VideoAdListener {
        void onVideoLoad(TTFeedAd ad);

        void onVideoError(int errorCode, int extra);

        void onVideoAdStartPlay(TTFeedAd ad);

        void onVideoAdPaused(TTFeedAd ad);

        void onVideoAdContinuePlay(TTFeedAd ad);

        void onVideoAdComplete(TTFeedAd ad);

        void onProgressUpdate(long current, long duration);
    }

    /** The media is the ad's own view, as in a video ad. */
    private static final int IMAGE_MODE_VIDEO = 5;

    private final FrameLayout adView;
    private final float width;
    private final float height;
    private final MediationBaseManager mediationManager;
    private VideoAdListener videoListener;
    private ExpressRenderListener renderListener;
    private AdInteractionListener interactionListener;
    private boolean shown;
    private boolean destroyed;

    TTFeedAd(Context context, AdSlot slot) {
        width = slot.expressWidth;
        height = slot.expressHeight;
        mediationManager = new MediationBaseManager(slot.codeId);
        adView = new FrameLayout(context);
        adView.setBackgroundColor(Color.GRAY);
        adView.addView(StandInAds.label(context, "信息流（替身广告）"), new FrameLayout.LayoutParams(-1, -1));
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    /** Null once destroyed. */
    public View getAdView() {
        return destroyed ? null : adView;
    }

    public int getImageMode() {
        return IMAGE_MODE_VIDEO;
    }

    public int getInteractionType() {
        return 0;
    }

    public String getTitle() {
        return null;
    }

    public String getDescription() {
        return null;
    }

    public String getButtonText() {
        return null;
    }

    public String getSource() {
        return null;
    }

    public Bitmap getAdLogo() {
        return null;
    }

    public List<TTImage> getImageList() {
        return Collections.emptyList();
    }

    public TTImage getVideoCoverImage() {
        return null;
    }

    public void setVideoAdListener(VideoAdListener listener) {
        videoListener = listener;
    }

    public void setExpressRenderListener(ExpressRenderListener listener) {
        renderListener = listener;
    }

    public void render() {
        StandInAds.MAIN.post(() -> {
            if (!destroyed && renderListener != null) renderListener.onRenderSuccess(adView, width, height, true);
        });
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        interactionListener = listener;
        for (View view : clickViews) {
            view.setOnClickListener(v -> { if (interactionListener != null) interactionListener.onAdClicked(v, this); });
        }
        for (View view : creativeViews) {
            view.setOnClickListener(v -> { if (interactionListener != null) interactionListener.onAdCreativeClick(v, this); });
        }
        if (container.isAttachedToWindow()) {
            StandInAds.MAIN.post(this::onShown);
        } else {
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    onShown();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
    }

    /** The stand-in has no dislike dialog, so the dislike view is left to the caller. */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           View dislikeView, AdInteractionListener listener) {
        registerViewForInteraction(container, clickViews, creativeViews, listener);
    }

    /** Direct-download views count as creative views; the binder's ids are not needed. */
    public void registerViewForInteraction(Activity activity, ViewGroup container, List<View> clickViews,
                                           List<View> creativeViews, List<View> directDownloadViews,
                                           AdInteractionListener listener, MediationViewBinder binder) {
        registerViewForInteraction(container, clickViews, creativeViews, listener);
        for (View view : directDownloadViews) {
            view.setOnClickListener(v -> { if (interactionListener != null) interactionListener.onAdCreativeClick(v, this); });
        }
    }

    private void onShown() {
        if (shown || destroyed) return;
        shown = true;
        if (interactionListener != null) interactionListener.onAdShow(this);
        if (videoListener != null) {
            videoListener.onVideoLoad(this);
            videoListener.onVideoAdStartPlay(this);
        }
        StandInAds.MAIN.postDelayed(() -> {
            if (!destroyed && videoListener != null) videoListener.onVideoAdComplete(this);
        }, StandInAds.PLAY_MS);
    }

    @Override
    public void destroy() {
        destroyed = true;
        StandInAds.detach(adView);
        videoListener = null;
        renderListener = null;
        interactionListener = null;
    }
}
