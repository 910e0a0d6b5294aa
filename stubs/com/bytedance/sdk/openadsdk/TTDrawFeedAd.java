// Stand-in for the CSJ/GroMore draw (full-screen video feed) ad (com.bytedance.sdk.openadsdk.TTDrawFeedAd):
// a TTFeedAd like any other. Pays nothing.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTDrawFeedAd extends TTFeedAd {
    TTDrawFeedAd(Context context, AdSlot slot) {
        super(context, slot);
    }
}
