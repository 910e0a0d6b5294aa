/*
 * Coroutine block whose only effect is writing true into the captured MutableState<Boolean>. It
 * never suspends and returns Unit. create builds a copy with the same state bound to a new
 * completion, and invoke runs that copy's invokeSuspend with Unit. Running it several times leaves
 * the state true each time, since nothing here ever writes false.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.MutableState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SetFlagTrueEffect extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final MutableState<Boolean> flagState;

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new SetFlagTrueEffect(flagState, completion);
    }

    public final Object invoke(CoroutineScope p1, Continuation<? super Unit> p2) {
        return ((SetFlagTrueEffect) create(p1, p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumption rethrows here, and the state is not written.
        ResultKt.throwOnFailure(obj);
        flagState.setValue(Boolean.valueOf(true));
        return Unit.INSTANCE;
    }

    public SetFlagTrueEffect(MutableState<Boolean> mutableState, Continuation continuation) {
        super(2, continuation);
        this.flagState = mutableState;
    }
}
