/*
 * A suspend lambda launched in a CoroutineScope that sets the captured MutableState to
 * Boolean.TRUE and returns Unit without suspending. create makes a new instance bound to the same
 * MutableState and ignores the scope. invoke runs create and then invokeSuspend, so each launch
 * performs one write.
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

public final class SetFlagTrueSuspend extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * All instances made by create hold this same reference, so each run updates the caller's
     * state directly.
     */
    public final MutableState state;

    public SetFlagTrueSuspend(MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.state = mutableState;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new SetFlagTrueSuspend(this.state, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SetFlagTrueSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the result it resumed with holds a failure, that failure is thrown here and the write
        // below is skipped.
        ResultKt.throwOnFailure(result);
        int i = SleepLayoutComposables.flag;
        // The write can only move the value to TRUE and never back. Running it twice leaves the
        // same result as running it once.
        this.state.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
