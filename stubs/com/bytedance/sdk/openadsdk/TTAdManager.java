// Stand-in for the CSJ/GroMore ad SDK's ad manager (com.bytedance.sdk.openadsdk.TTAdManager): it makes
// the loaders. Pays nothing.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {
    TTAdManager() {}

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
