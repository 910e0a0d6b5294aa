/*
 * Coroutine body that loads a string through AdConfigValueLoader and stores it in the view model's
 * cachedValueState. create() builds a fresh copy bound to the same view model. invoke() runs the
 * body at once and returns the unit value.
 */
package com.zq.zqbao.feature.caipumine;

import kotlin.jvm.functions.Function2;

import config.AdConfig;
import config.AdConfigValueLoader;

public final class PolicyLoadCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public PolicyLoadCoroutine(PrefsStateViewModel viewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new PolicyLoadCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        PolicyLoadCoroutine coroutine = (PolicyLoadCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The value of invokeSuspend is dropped. The body has no suspension point, so it never
        // returns the suspended marker.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        PrefsStateViewModel prefsStateViewModel = this.viewModel;
        AdConfig adConfig = prefsStateViewModel.prefs;
        // Throws NullPointerException here if prefs is null, before the loader is built.
        adConfig.getClass();
        // Blocks until the loader produces the value.
        String value;
        try {
            value = (String) kotlinx.coroutines.BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, new AdConfigValueLoader(adConfig, null));
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        prefsStateViewModel.cachedValueState.setValue(value);
        return kotlin.Unit.INSTANCE;
    }

    public final PrefsStateViewModel viewModel;
}
