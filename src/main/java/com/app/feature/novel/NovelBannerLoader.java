/*
 * Coroutine body that starts loading a 320-wide banner ad for the novel feature. It captures the
 * placement, the ad unit id, the view model, the activity, a load token and a silent flag, and
 * create copies these into a fresh instance for each run. invokeSuspend logs the request and then
 * passes it to the view model's ad manager. It also passes a NovelBannerAdListener that carries
 * the same token, flag, placement and unit id.
 */
package com.app.feature.novel;

import android.app.Activity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class NovelBannerLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String placement;
    public final String adUnitId;
    public final NovelViewModel viewModel;
    public final Activity activity;
    public final long pokerBannerLoadToken;
    public final boolean silentPokerBannerLoad;

    public NovelBannerLoader(String placement, String adUnitId, NovelViewModel viewModel, Activity activity, long pokerBannerLoadToken, boolean silentPokerBannerLoad, Continuation continuation) {
        // Arity 2 matches the pair of arguments that invoke receives: the scope and the
        // continuation.
        super(2, continuation);
        this.placement = placement;
        this.adUnitId = adUnitId;
        this.viewModel = viewModel;
        this.activity = activity;
        this.pokerBannerLoadToken = pokerBannerLoadToken;
        this.silentPokerBannerLoad = silentPokerBannerLoad;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NovelBannerLoader(this.placement, this.adUnitId, this.viewModel, this.activity, this.pokerBannerLoadToken, this.silentPokerBannerLoad, continuation);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Each call builds a new instance through create and runs it once. The body has no
        // suspension point, so it finishes before invoke returns Unit.
        NovelBannerLoader loader = (NovelBannerLoader) create((kotlinx.coroutines.CoroutineScope) o, (Continuation) o1);
        Unit unit = Unit.INSTANCE;
        loader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        StringBuilder builder = new StringBuilder("\u5c0f\u8bf4Banner\u5f00\u59cb\u52a0\u8f7dSDK: sceneId=");
        StringBuilder message = builder.append(this.placement).append(", codeId=");
        message.append(this.adUnitId).append(", width=320.0, height=50.0").toString();
        this.viewModel.adManager.loadBanner(this.adUnitId, 320.0f, new NovelBannerAdListener(this.pokerBannerLoadToken, this.viewModel, this.placement, this.adUnitId, this.silentPokerBannerLoad), this.activity);
        return Unit.INSTANCE;
    }
}
