// Stand-in for the CSJ/GroMore ad SDK (com.bytedance.sdk.openadsdk), which no registry here serves.
// Shared plumbing of the stand-in: the main-thread handler, the delays, the slot check and the plain
// full-screen view. It pays nothing: every eCPM is 0 and no network is contacted.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

final class StandInAds {
    /** Every load answers after this delay, on the main thread. */
    static final long LOAD_DELAY_MS = 300;
    /** How long a video "plays" before it completes (and a rewarded one verifies). */
    static final long PLAY_MS = 3000;
    static final int ERROR_NOT_READY = 40000;
    static final int ERROR_UNKNOWN_SLOT = 20001;
    /** Content description of the close button of the stand-in's full-screen and splash views. */
    static final String CLOSE = "close";

    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandInAds() {}

    /** A code id is known when it has the shape of a CSJ code id: digits only. */
    static boolean isKnownSlot(String codeId) {
        return codeId != null && codeId.matches("\\d+");
    }

    static TextView label(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    static void detach(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) parent.removeView(view);
    }

    /**
     * Shows a plain full-screen view over the activity: onShow right away, onClick when the view is
     * tapped, onComplete after PLAY_MS (then the close button appears), onClose when it is tapped.
     */
    static void showFullScreen(Activity activity, String text, Runnable onShow, Runnable onClick,
                               Runnable onComplete, Runnable onClose) {
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.BLACK);
        TextView body = label(activity, text);
        body.setOnClickListener(v -> onClick.run());
        root.addView(body, new FrameLayout.LayoutParams(-1, -1));
        TextView close = label(activity, "关闭");
        close.setContentDescription(CLOSE);
        close.setVisibility(View.GONE);
        close.setOnClickListener(v -> {
            detach(root);
            onClose.run();
        });
        root.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        activity.addContentView(root, new ViewGroup.LayoutParams(-1, -1));
        MAIN.post(onShow);
        MAIN.postDelayed(() -> {
            onComplete.run();
            close.setVisibility(View.VISIBLE);
        }, PLAY_MS);
    }
}
