/*
 * Suspend mapping function that turns a websocket ConnectionState into a Boolean that is true only
 * for CONNECTED. create stores the state argument on a fresh instance, and invokeSuspend reads it
 * back and compares, so each emission gets its own instance.
 */
package com.app.feature.novel;

import com.zq.zqbao.data.remote.websocket.ConnectionState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class NovelConnectedStateMapper extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Written only by create. invokeSuspend reads it, and it can be null if create was never used.
     */
    public Object state;

    public NovelConnectedStateMapper(int n, Continuation continuation) {
        super(n, continuation);
    }

    @Override
    public final Continuation create(Object connectionState, Continuation continuation) {
        // Always builds an instance with arity 2, whatever arity this instance was built with.
        NovelConnectedStateMapper novelconnectedstatemapper = new NovelConnectedStateMapper(2, continuation);
        novelconnectedstatemapper.state = connectionState;
        return novelconnectedstatemapper;
    }

    @Override
    public final Object invoke(Object connectionState, Object continuation) {
        return ((NovelConnectedStateMapper)this.create((ConnectionState)connectionState, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        Object object2 = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(object);
        ConnectionState connectionState = (ConnectionState)this.state;
        // The constant is placed first, so a null state gives false instead of throwing. The
        // result is returned as a boxed Boolean.
        return ConnectionState.CONNECTED == connectionState;
    }
}
