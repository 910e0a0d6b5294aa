// Stand-in for the CSJ/GroMore express (banner) ad (com.bytedance.sdk.openadsdk.TTNativeExpressAd),
// which no registry here serves. Its express view is a plain labelled view: render() reports render
// success, attaching the view to a window reports show, tapping it reports a click, and its "×" (shown
// once a dislike callback is set) reports the close reason. It pays nothing.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public final class TTNativeExpressAd {
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderSuccess(View view, float width, float height);

        void onRenderFail(View view, String msg, int code);
    }

    private final FrameLayout view;
    private final TextView close;
    private final float width;
    private final float height;
    private final MediationBaseManager mediationManager;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislike;
    private boolean shown;
    private boolean destroyed;

    TTNativeExpressAd(Context context, AdSlot slot) {
        width = slot.expressWidth;
        height = slot.expressHeight;
        mediationManager = new MediationBaseManager(slot.codeId);
        view = new FrameLayout(context);
        view.setBackgroundColor(Color.GRAY);
        TextView body = StandInAds.label(context, "横幅（替身广告）");
        body.setOnClickListener(v -> { if (listener != null) listener.onAdClicked(view, 0); });
        view.addView(body, new FrameLayout.LayoutParams(-1, -1));
        close = StandInAds.label(context, "×");
        close.setContentDescription(StandInAds.CLOSE);
        close.setVisibility(View.GONE);
        close.setOnClickListener(v -> { if (dislike != null) dislike.onSelected(0, "关闭", false); });
        view.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (shown || destroyed) return;
                shown = true;
                if (listener != null) listener.onAdShow(view, 0);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    /** Null once destroyed. */
    public View getExpressAdView() {
        return destroyed ? null : view;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        StandInAds.MAIN.post(() -> {
            if (!destroyed && listener != null) listener.onRenderSuccess(view, width, height);
        });
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislike = callback;
        close.setVisibility(callback == null ? View.GONE : View.VISIBLE);
    }

    public void destroy() {
        destroyed = true;
        StandInAds.detach(view);
        listener = null;
        dislike = null;
    }
}
