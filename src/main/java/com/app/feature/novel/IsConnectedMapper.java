/*
 * Maps a ConnectionState to a Boolean as a suspend lambda that never actually suspends. invoke
 * builds a fresh instance through create, storing the state in connectionState, and runs
 * invokeSuspend at once. The result is true only when the state is ConnectionState.CONNECTED.
 */
package com.app.feature.novel;

import com.zq.zqbao.data.remote.websocket.ConnectionState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class IsConnectedMapper extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create on each new instance. invoke never reuses an instance, so concurrent calls do
     * not share a value.
     */
    public Object connectionState;

    public IsConnectedMapper(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Object invoke(Object state, Object completion) {
        return ((IsConnectedMapper) create((ConnectionState) state, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object state, Continuation completion) {
        // Arity 2 matches the (state, continuation) shape that invoke passes in.
        IsConnectedMapper mapper = new IsConnectedMapper(2, completion);
        mapper.connectionState = state;
        return mapper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Called with the resume result before the comparison. Nothing is returned from here.
        kotlin.ResultKt.throwOnFailure(result);
        // Compares by identity with the CONNECTED constant. Every other state, and a null state,
        // yields false.
        return Boolean.valueOf(((ConnectionState) this.connectionState) == ConnectionState.CONNECTED);
    }
}
