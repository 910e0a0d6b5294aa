/*
 * Coroutine body that may ask the view model to show an interstitial ad for the reader. invoke
 * builds a fresh copy bound to the given continuation through create and runs invokeSuspend on it
 * at once. invokeSuspend checks the captured flags and, if they allow it, calls
 * NovelViewModel.showInterstitialAd with the activity and fixed placement strings.
 */
package com.app.feature.novel;

import android.app.Activity;

import app.ads2.RewardPopupHelper;

import kotlin.jvm.functions.Function2;

public final class NovelInterstitialAdEffect extends R4.i implements Function2 {
    public final Activity activity;
    public final boolean chapterEnabled;
    public final boolean durationEnabled;
    public final boolean enabled;
    public final NovelViewModel viewModel;

    public NovelInterstitialAdEffect(boolean enabled, boolean durationEnabled, boolean chapterEnabled, NovelViewModel viewModel, Activity activity, P4.f continuation) {
        super(2, continuation);
        this.enabled = enabled;
        this.durationEnabled = durationEnabled;
        this.chapterEnabled = chapterEnabled;
        this.viewModel = viewModel;
        this.activity = activity;
    }

    @Override
    public final P4.f create(Object value, P4.f continuation) {
        // Every captured flag, the view model and the activity are copied, so each run sees the
        // values fixed at construction.
        return new NovelInterstitialAdEffect(this.enabled, this.durationEnabled, this.chapterEnabled, this.viewModel, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        NovelInterstitialAdEffect novelInterstitialAdEffect = (NovelInterstitialAdEffect) create((k5.w) scope, (P4.f) continuation);
        L4.z unit = L4.z.a;
        novelInterstitialAdEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Q4.a_2 coroutineSingletons = Q4.a_2.COROUTINE_SUSPENDED;
        a5.a_2.A(result);
        // enabled must be true and at least one of durationEnabled or chapterEnabled must be true;
        // for example, enabled true with both others false shows nothing.
        if (this.enabled) {
            if (this.durationEnabled || this.chapterEnabled) {
                NovelViewModel novelViewModel = this.viewModel;
                Activity activity = this.activity;
                // If the lookup for this key returns null, the reward type falls back to 73.
                Integer parseRewardType = RewardPopupHelper.parseRewardType("novel_ad_interstitial");
                novelViewModel.showInterstitialAd(activity, "reader_enter", "novel_ad_interstitial", parseRewardType != null ? parseRewardType.intValue() : 73, "novel_ad_interstitial", "novel_ad_interstitial");
            }
        }
        return L4.z.a;
    }
}
