/*
 * Coroutine body that loads a string through AdConfigValueLoader and stores it in the view model's
 * cachedValueState. create() builds a fresh copy bound to the same view model. invoke() runs the
 * body at once and returns the unit value.
 */
package com.zq.zqbao.feature.caipumine;

import kotlin.jvm.functions.Function2;

import config.AdConfig;
import config.AdConfigValueLoader;

public final class PolicyLoadCoroutine extends R4.i implements Function2 {

    public PolicyLoadCoroutine(PrefsStateViewModel viewModel, P4.f continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final P4.f create(Object value, P4.f continuation) {
        return new PolicyLoadCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        PolicyLoadCoroutine coroutine = (PolicyLoadCoroutine) create((k5.w) scope, (P4.f) continuation);
        L4.z unit = L4.z.a;
        // The value of invokeSuspend is dropped. The body has no suspension point, so it never
        // returns the suspended marker.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Q4.a_2 coroutineSingletons = Q4.a_2.COROUTINE_SUSPENDED;
        a5.a_2.A(result);
        PrefsStateViewModel prefsStateViewModel = this.viewModel;
        AdConfig adConfig = prefsStateViewModel.prefs;
        // Throws NullPointerException here if prefs is null, before the loader is built.
        adConfig.getClass();
        // Blocks until the loader produces the value.
        String value = (String) k5.y.D(P4.l.n, new AdConfigValueLoader(adConfig, null));
        prefsStateViewModel.cachedValueState.j(value);
        return L4.z.a;
    }

    public final PrefsStateViewModel viewModel;
}
