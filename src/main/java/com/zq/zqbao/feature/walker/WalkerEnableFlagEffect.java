/*
 * One-shot coroutine body that sets the captured MutableState to Boolean.TRUE. invoke builds a
 * fresh copy via create and runs invokeSuspend once. Running it again leaves the state true, so
 * repeats change nothing.
 */
package com.zq.zqbao.feature.walker;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function2;

public final class WalkerEnableFlagEffect extends R4.i implements Function2 {
    public final MutableState<Boolean> enabledState;

    public WalkerEnableFlagEffect(MutableState mutableState, P4.f continuationImpl) {
        super(2, continuationImpl);
        this.enabledState = mutableState;
    }

    @Override
    public final P4.f create(Object obj, P4.f continuationImpl) {
        return new WalkerEnableFlagEffect(this.enabledState, continuationImpl);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        WalkerEnableFlagEffect continuationImpl = (WalkerEnableFlagEffect) create((k5.w) obj, (P4.f) obj2);
        L4.z unit = L4.z.a;
        continuationImpl.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Q4.a_2 coroutineSingletons = Q4.a_2.COROUTINE_SUSPENDED;
        a5.a_2.A(obj);
        // Only ever writes true; nothing here sets it back to false.
        this.enabledState.setValue(Boolean.TRUE);
        return L4.z.a;
    }
}
