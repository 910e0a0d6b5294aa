/*
 * One-shot coroutine body that sets the captured MutableState to Boolean.TRUE. invoke builds a
 * fresh copy via create and runs invokeSuspend once. Running it again leaves the state true, so
 * repeats change nothing.
 */
package com.zq.zqbao.feature.walker;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function2;

public final class WalkerEnableFlagEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState<Boolean> enabledState;

    public WalkerEnableFlagEffect(MutableState mutableState, kotlin.coroutines.Continuation continuationImpl) {
        super(2, continuationImpl);
        this.enabledState = mutableState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuationImpl) {
        return new WalkerEnableFlagEffect(this.enabledState, continuationImpl);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        WalkerEnableFlagEffect continuationImpl = (WalkerEnableFlagEffect) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        continuationImpl.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // Only ever writes true; nothing here sets it back to false.
        this.enabledState.setValue(Boolean.TRUE);
        return kotlin.Unit.INSTANCE;
    }
}
