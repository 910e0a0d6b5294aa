/*
 * create builds a fresh copy that carries the view model, activity and URL, and invoke runs that
 * copy at once. invoke returns Unit whatever invokeSuspend returns. invokeSuspend never suspends:
 * it builds a NovelShowCallback from the URL and the view model, then passes it with the activity
 * to the static showCallbackAd.
 */
package com.app.feature.novel;

import android.app.Activity;

import app.ads2.GromoreAdManager;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// Shows a callback ad through the view model's ad manager for the given URL.
public final class OpenUrlCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NovelViewModel viewModel;
    public final Activity activity;
    public final String url;

    public OpenUrlCoroutine(NovelViewModel viewModel, Activity activity, String url, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.activity = activity;
        this.url = url;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        return new OpenUrlCoroutine(viewModel, activity, url, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        OpenUrlCoroutine coroutine = (OpenUrlCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        coroutine.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // A failure carried in the resume value is rethrown before any work is done.
        ResultKt.throwOnFailure(obj);
        NovelViewModel novelViewModel = viewModel;
        // The ad manager is read from a field of the view model, so every run uses that view
        // model's instance.
        GromoreAdManager adManager = novelViewModel.adManager;
        NovelShowCallback callback = new NovelShowCallback(0, url, novelViewModel);
        // Called straight from invokeSuspend, so the ad request starts on whatever dispatcher runs
        // this coroutine.
        GromoreAdManager.showCallbackAd(adManager, activity, callback, null, null, 12);
        return Unit.INSTANCE;
    }
}
