/*
 * Coroutine block that tells the $bind callback whether $dispatcher is FuliActions.Main. create
 * builds a copy holding the same callback and value, and invoke runs it without suspending.
 */
package com.zq.zqbao.feature.fuli;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MainDispatcherCheck extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public final Function1 $bind;
    public final FuliActions $dispatcher;

    public MainDispatcherCheck(Function1 function1, FuliActions fuliActions, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$bind = function1;
        this.$dispatcher = fuliActions;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new MainDispatcherCheck(this.$bind, this.$dispatcher, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MainDispatcherCheck) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // This is a reference comparison. $bind gets true only for the exact FuliActions.Main
        // instance, and false for any other value, null included.
        this.$bind.invoke(Boolean.valueOf(this.$dispatcher == FuliActions.Main));
        return kotlin.Unit.INSTANCE;
    }
}
