/*
 * A suspend lambda for a CoroutineScope that writes Boolean.TRUE into one captured MutableState
 * and completes immediately with Unit. create ignores its scope argument and returns a new
 * instance sharing that MutableState. invoke is create followed by invokeSuspend, so every
 * invocation produces exactly one write.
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

public final class SetStateTrueSuspend extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * A single MutableState is passed from instance to instance by create, so whatever composable
     * holds it observes the write.
     */
    public final MutableState state;

    public SetStateTrueSuspend(MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.state = mutableState;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new SetStateTrueSuspend(this.state, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((SetStateTrueSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // When resumed with a failure, it throws before changing the state.
        ResultKt.throwOnFailure(result);
        int i = SleepConfig.flag;
        // After this line the state is TRUE, whatever its earlier value, and further runs do not
        // change it.
        this.state.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
