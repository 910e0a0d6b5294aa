/*
 * Coroutine block that calls refresh on the captured FuliViewModel only when shouldRefresh is
 * true. Otherwise it does nothing, and it returns Unit either way. create copies both captured
 * values into a new instance bound to the given completion, and invoke runs that copy's
 * invokeSuspend with Unit.
 */
package com.zq.zqbao.feature.fuli;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ConditionalRefreshEffect extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final boolean shouldRefresh;

    public final FuliViewModel viewModel;

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ConditionalRefreshEffect(shouldRefresh, viewModel, completion);
    }

    public final Object invoke(CoroutineScope p1, Continuation<? super Unit> p2) {
        return ((ConditionalRefreshEffect) create(p1, p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The flag is fixed when the block is built, so later changes in the view model do not
        // affect this instance.
        if (shouldRefresh) {
            viewModel.refresh();
        }
        return Unit.INSTANCE;
    }

    public ConditionalRefreshEffect(boolean shouldRefresh, FuliViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.shouldRefresh = shouldRefresh;
        this.viewModel = viewModel;
    }
}
