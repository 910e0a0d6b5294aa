/*
 * Coroutine block that calls refreshPage(true) on the captured ReserveRewardViewModel and returns
 * Unit without suspending. create makes a new instance with the same view model bound to the given
 * completion. invoke runs that instance's invokeSuspend with Unit, so each run makes exactly one
 * refreshPage call.
 */
package com.zq.zqbao.feature.fuli;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ShowLoadingEffect extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final ReserveRewardViewModel viewModel;

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ShowLoadingEffect(viewModel, completion);
    }

    public final Object invoke(CoroutineScope p1, Continuation<? super Unit> p2) {
        return ((ShowLoadingEffect) create(p1, p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows a failed resumption before refreshPage can run.
        ResultKt.throwOnFailure(obj);
        viewModel.refreshPage(true);
        return Unit.INSTANCE;
    }

    public ShowLoadingEffect(ReserveRewardViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }
}
