/*
 * A suspend lambda that takes a ConnectionState and returns a Boolean that is true only when that
 * state is CONNECTED, so it can act as a predicate over connection states. create copies the
 * incoming value into the state field of a new instance. invoke runs create and then
 * invokeSuspend, and invokeSuspend does the comparison at once without ever suspending.
 */
package com.zq.zqbao.feature.sleep;

import com.zq.zqbao.data.remote.websocket.ConnectionState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ConnectionStateIsConnected extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Set by create. invokeSuspend casts it to ConnectionState, so a value of any other type fails
     * with ClassCastException.
     */
    public Object state;

    public ConnectionStateIsConnected(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object state, Continuation continuation) {
        // Arity 2 matches Function2 (the state plus the continuation), and each call builds its
        // own instance so two runs never share one state field.
        ConnectionStateIsConnected connectionStateIsConnected = new ConnectionStateIsConnected(2, continuation);
        connectionStateIsConnected.state = state;
        return connectionStateIsConnected;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ConnectionStateIsConnected) create((ConnectionState) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A resume result that carries a failure is rethrown here, before any comparison.
        ResultKt.throwOnFailure(result);
        // This is an identity check against the enum constant, so a null state gives false instead
        // of throwing.
        return Boolean.valueOf(((ConnectionState) this.state) == ConnectionState.CONNECTED);
    }
}
