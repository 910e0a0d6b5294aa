// Stand-in for the Kuaishou ad SDK's loaded interstitial ad (com.kwad.sdk.api.KsInterstitialAd), which no
// registry here serves. The code only shows one it holds (app.tasks.TaskRunnable) and loads none, so
// the stand-in makes none: this is the type alone. Pays nothing.
package com.kwad.sdk.api;

import android.app.Activity;

public interface KsInterstitialAd {
    void showInterstitialAd(Activity activity, KsVideoPlayConfig config);
}
