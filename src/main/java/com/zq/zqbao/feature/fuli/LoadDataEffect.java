/*
 * Coroutine block that calls loadData on the captured FuliViewModel and returns Unit without
 * suspending. create makes a new instance with the same view model bound to the given completion.
 * invoke runs that instance's invokeSuspend with Unit, so each run makes exactly one loadData
 * call.
 */
package com.zq.zqbao.feature.fuli;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoadDataEffect extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final FuliViewModel viewModel;

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new LoadDataEffect(viewModel, completion);
    }

    public final Object invoke(CoroutineScope p1, Continuation<? super Unit> p2) {
        return ((LoadDataEffect) create(p1, p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumption rethrows here, before loadData is reached.
        ResultKt.throwOnFailure(obj);
        viewModel.loadData();
        return Unit.INSTANCE;
    }

    public LoadDataEffect(FuliViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }
}
