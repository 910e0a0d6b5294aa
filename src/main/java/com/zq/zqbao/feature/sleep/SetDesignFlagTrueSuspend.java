/*
 * A suspend lambda run in a CoroutineScope whose only effect is to write Boolean.TRUE into a
 * captured Compose MutableState. Any composable reading that state sees the new value. create
 * ignores the scope and builds a new instance sharing the same MutableState, and invoke chains
 * create and invokeSuspend. The body never suspends and returns Unit.
 */
package com.zq.zqbao.feature.sleep;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SetDesignFlagTrueSuspend extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * This object is shared with whoever built the lambda, and every run writes into this same
     * object, not a copy.
     */
    public final MutableState state;

    public SetDesignFlagTrueSuspend(MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.state = mutableState;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new SetDesignFlagTrueSuspend(this.state, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SetDesignFlagTrueSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before the state is touched.
        ResultKt.throwOnFailure(result);
        int i = SleepPanelComposables.flag;
        // Repeated runs are idempotent, because the value stays TRUE after the first write.
        this.state.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
