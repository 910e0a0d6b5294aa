/*
 * Shared constants: a Handler bound to the main looper, an ascending table of eight delay values
 * starting at zero, and a fixed list of eleven package-name prefixes.
 */
package app.ads2;

import android.os.Handler;
import android.os.Looper;

import kotlin.collections.ArraysKt;

import java.util.List;

public abstract class AdConstants {
    /**
     * Posting to this handler runs the work on the UI thread, whichever thread posts it.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final long[] retryDelays = {0, 120, 320, 650, 1200, 1800, 2600, 3500};
    public static final List sdkPackagePrefixes = ArraysKt.asList(new String[]{"com.bytedance.sdk.openadsdk.", "com.bytedance.msdk.", "com.byazt.ff.Stub_", "com.qq.e.ads.", "com.qq.e.comm.", "com.kwad.", "com.kwai.", "com.anythink.", "com.sigmob.", "com.baidu.mobads.", "com.huawei.openalliance.ad."});
}
