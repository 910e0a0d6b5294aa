package app.ads2;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import jobs.CoroutineLauncher;
import jobs.RootJob;

public abstract class AdSdkState {
    public static volatile boolean adsEnabled;
    public static RootJob config;
    public static volatile long initTimeMillis;
    public static volatile boolean sdkInitialized;

    static {
        RootJob rootJob = CoroutineLauncher.create();
        config = rootJob;
    }

    /**
     * All three must hold: the local init flag, the enable switch and the SDK's own readiness.
     */
    public static boolean isReady() {
        return sdkInitialized && adsEnabled && TTAdSdk.isSdkReady();
    }

    // -1 while no start time is recorded; never negative otherwise.
    public static long getElapsedMillis() {
        long start = initTimeMillis;
        if (start <= 0) {
            return -1L;
        }
        // A wall clock set backwards would give a negative difference, so that case is clamped to
        // 0.
        long elapsed = System.currentTimeMillis() - start;
        return elapsed < 0 ? 0L : elapsed;
    }
}
