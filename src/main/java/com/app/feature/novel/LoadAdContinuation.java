/*
 * Carries state for suspending NovelViewModel.loadAd: fields for the view model, an ad placement,
 * a slot name, an attempt count and a position, plus result and label.
 */
package com.app.feature.novel;

import com.zq.zqbao.data.remote.model.AdPlacementData;

public final class LoadAdContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public NovelViewModel savedViewModel;
    public AdPlacementData placement;
    public String slotName;
    public int attempt;
    public int position;
    public Object result;
    public final NovelViewModel viewModel;

    public LoadAdContinuation(NovelViewModel $super, kotlin.coroutines.Continuation $completion) {
        super($completion);
        this.viewModel = $super;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the continuation as resumed before re-entering the suspend function.
        this.label |= Integer.MIN_VALUE;
        // Every resume re-enters loadAd with null for both leading arguments; first label gains
        // bit 31, so for example 2 becomes -2147483646.
        return this.viewModel.loadAd(null, null, this);
    }
}
