/*
 * Coroutine block that writes Boolean.TRUE into the MutableState it captured and finishes without
 * suspending. create makes a fresh copy bound to the same state, and invoke runs that copy.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function2;

public final class SetStateTrueAction extends R4.i implements Function2 {

    public final MutableState $state;

    public SetStateTrueAction(MutableState mutableState, P4.f continuation) {
        super(2, continuation);
        this.$state = mutableState;
    }

    @Override
    public final P4.f create(Object obj, P4.f continuation) {
        return new SetStateTrueAction(this.$state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SetStateTrueAction) create((k5.w) obj, (P4.f) obj2)).invokeSuspend(L4.z.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2 = Q4.a_2.COROUTINE_SUSPENDED;
        a5.a_2.A(obj);
        // The old value is never read, so launching the block again simply writes true again.
        this.$state.setValue(Boolean.TRUE);
        return L4.z.a;
    }
}
