// Stand-in for the CSJ/GroMore native ad type (com.bytedance.sdk.openadsdk.TTNativeAd) and its listener
// types; TTFeedAd is the stand-in's only kind of native ad. Pays nothing.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTNativeAd {
    interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    interface ExpressRenderListener {
        void onRenderSuccess(View view, float width, float height, boolean isExpress);
    }

    void destroy();
}
