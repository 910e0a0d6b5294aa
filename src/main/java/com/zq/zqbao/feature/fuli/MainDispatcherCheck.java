/*
 * Coroutine block that tells the $bind callback whether $dispatcher is FuliActions.Main. create
 * builds a copy holding the same callback and value, and invoke runs it without suspending.
 */
package com.zq.zqbao.feature.fuli;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MainDispatcherCheck extends R4.i implements Function2 {

    public final Function1 $bind;
    public final FuliActions $dispatcher;

    public MainDispatcherCheck(Function1 function1, FuliActions fuliActions, P4.f continuation) {
        super(2, continuation);
        this.$bind = function1;
        this.$dispatcher = fuliActions;
    }

    @Override
    public final P4.f create(Object obj, P4.f continuation) {
        return new MainDispatcherCheck(this.$bind, this.$dispatcher, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MainDispatcherCheck) create((k5.w) obj, (P4.f) obj2)).invokeSuspend(L4.z.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2 = Q4.a_2.COROUTINE_SUSPENDED;
        a5.a_2.A(obj);
        // This is a reference comparison. $bind gets true only for the exact FuliActions.Main
        // instance, and false for any other value, null included.
        this.$bind.invoke(Boolean.valueOf(this.$dispatcher == FuliActions.Main));
        return L4.z.a;
    }
}
