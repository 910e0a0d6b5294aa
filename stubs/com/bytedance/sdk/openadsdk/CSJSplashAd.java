// Stand-in for the CSJ/GroMore splash ad (com.bytedance.sdk.openadsdk.CSJSplashAd), which no registry
// here serves. showSplashView adds a plain view to the container and reports through the registered
// listener: show, a click when the view is tapped, and close, either when its skip button is tapped
// (close type 1) or when the splash time is over (close type 2). It pays nothing.
package com.bytedance.sdk.openadsdk;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public final class CSJSplashAd {
    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    private final MediationBaseManager mediationManager;
    private SplashAdListener listener;
    private boolean shown;
    private boolean closed;

    CSJSplashAd(String codeId) {
        mediationManager = new MediationBaseManager(codeId);
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    /** An ad shows once; later calls do nothing. */
    public void showSplashView(ViewGroup container) {
        if (shown) return;
        shown = true;
        FrameLayout root = new FrameLayout(container.getContext());
        root.setBackgroundColor(Color.DKGRAY);
        TextView body = StandInAds.label(container.getContext(), "开屏（替身广告）");
        body.setOnClickListener(v -> { if (listener != null) listener.onSplashAdClick(this); });
        root.addView(body, new FrameLayout.LayoutParams(-1, -1));
        TextView skip = StandInAds.label(container.getContext(), "跳过");
        skip.setContentDescription(StandInAds.CLOSE);
        skip.setOnClickListener(v -> close(root, 1));
        root.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        container.addView(root, new ViewGroup.LayoutParams(-1, -1));
        StandInAds.MAIN.post(() -> { if (listener != null) listener.onSplashAdShow(this); });
        StandInAds.MAIN.postDelayed(() -> close(root, 2), StandInAds.PLAY_MS);
    }

    private void close(View root, int closeType) {
        if (closed) return;
        closed = true;
        StandInAds.detach(root);
        if (listener != null) listener.onSplashAdClose(this, closeType);
    }
}
