/*
 * Coroutine block that calls resetState and then setActive(false) on the captured FuliViewModel,
 * returning Unit without suspending. create makes a new instance with the same view model bound to
 * the given completion. invoke runs that instance's invokeSuspend with Unit.
 */
package com.zq.zqbao.feature.fuli;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResetStateEffect extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final FuliViewModel viewModel;

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ResetStateEffect(viewModel, completion);
    }

    public final Object invoke(CoroutineScope p1, Continuation<? super Unit> p2) {
        return ((ResetStateEffect) create(p1, p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // resetState runs first; if it throws, setActive(false) is never reached.
        viewModel.resetState();
        viewModel.setActive(false);
        return Unit.INSTANCE;
    }

    public ResetStateEffect(FuliViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }
}
