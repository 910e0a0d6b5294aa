// Stand-in for the CSJ/GroMore ad SDK's entry point (com.bytedance.sdk.openadsdk.TTAdSdk), which no
// registry here serves. start() reports success after a short delay once init() was given an app id;
// it contacts no network and pays nothing.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private static final TTAdManager MANAGER = new TTAdManager();
    private static volatile TTAdConfig config;
    private static volatile boolean ready;

    private TTAdSdk() {}

    public static boolean init(Context context, TTAdConfig adConfig) {
        config = adConfig;
        return adConfig != null;
    }

    /** Fails when init() was not given an app id. */
    public static void start(Callback callback) {
        StandInAds.MAIN.postDelayed(() -> {
            TTAdConfig current = config;
            if (current == null || current.appId == null || current.appId.trim().isEmpty()) {
                callback.fail(StandInAds.ERROR_NOT_READY, "init() was not given an app id");
            } else {
                ready = true;
                callback.success();
            }
        }, StandInAds.LOAD_DELAY_MS);
    }

    public static boolean isSdkReady() {
        return ready;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
