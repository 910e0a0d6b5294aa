/*
 * Process-wide ad SDK state kept in static fields: two readiness flags, a start time for
 * elapsed-time reporting, and a one-shot Boolean signal for initialization. isReady combines the
 * two flags with the SDK's own readiness check.
 */
package app.ads2;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import android.util.Log;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;

public abstract class AdSdkState {
    public static volatile boolean adsEnabled;
    public static CompletableDeferred<Boolean> initSignal;
    public static volatile long initTimeMillis;
    public static volatile boolean sdkInitialized;

    static {
        // Created at class load with no parent job, so it completes only when some caller
        // completes it, and it can complete only once.
        initSignal = CompletableDeferredKt.CompletableDeferred(null);
    }

    public static boolean isReady() {
        // Short-circuits: TTAdSdk.isSdkReady is queried only when both flags are already true.
        return sdkInitialized && adsEnabled && TTAdSdk.isSdkReady();
    }

    // -1 while no start time is recorded; never negative otherwise.
    public static long getElapsedMillis() {
        // Read once into a local so the check and the subtraction see the same value even if
        // another thread writes initTimeMillis meanwhile.
        long start = initTimeMillis;
        if (start <= 0) {
            return -1L;
        }
        long elapsed = System.currentTimeMillis() - start;
        // A clock set backwards gives 0, e.g. start 5000 with now 4000.
        return elapsed < 0 ? 0L : elapsed;
    }

    public static void appendDebug(String message) {
        Log.d("AdSdkState", message);
    }
}
