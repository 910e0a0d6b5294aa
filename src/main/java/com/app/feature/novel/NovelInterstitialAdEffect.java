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

public final class NovelInterstitialAdEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final Activity activity;
    public final boolean chapterEnabled;
    public final boolean durationEnabled;
    public final boolean enabled;
    public final NovelViewModel viewModel;

    public NovelInterstitialAdEffect(boolean enabled, boolean durationEnabled, boolean chapterEnabled, NovelViewModel viewModel, Activity activity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.enabled = enabled;
        this.durationEnabled = durationEnabled;
        this.chapterEnabled = chapterEnabled;
        this.viewModel = viewModel;
        this.activity = activity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // Every captured flag, the view model and the activity are copied, so each run sees the
        // values fixed at construction.
        return new NovelInterstitialAdEffect(this.enabled, this.durationEnabled, this.chapterEnabled, this.viewModel, this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        NovelInterstitialAdEffect novelInterstitialAdEffect = (NovelInterstitialAdEffect) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        novelInterstitialAdEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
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
        return kotlin.Unit.INSTANCE;
    }
}
