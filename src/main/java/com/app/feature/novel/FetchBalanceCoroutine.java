/*
 * A coroutine body with a single step and no suspension point. create copies the captured reward,
 * pending value and callback into a fresh instance for each run, and invoke starts that instance
 * straight away. invokeSuspend returns Unit on every path.
 */
package com.app.feature.novel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// Passes the reward's token to the callback when there is a reward and none is pending.
public final class FetchBalanceCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChapterCoinReward result;
    public final ChapterCoinReward pending;
    public final Function1 onResult;

    public FetchBalanceCoroutine(ChapterCoinReward result, ChapterCoinReward pending, Function1 onResult, Continuation continuation) {
        super(2, continuation);
        this.result = result;
        this.pending = pending;
        this.onResult = onResult;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        return new FetchBalanceCoroutine(result, pending, onResult, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        return ((FetchBalanceCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // If the incoming result carries a failure, it is rethrown before the reward is looked at.
        ResultKt.throwOnFailure(obj);
        ChapterCoinReward result = this.result;
        // A null reward ends the run without calling back.
        if (result == null) {
            return Unit.INSTANCE;
        }
        // With both reward and pending non-null, nothing happens. For example, a reward whose
        // token is 42 with pending null makes onResult receive the Long 42.
        if (pending == null) {
            // The token is boxed because Function1 takes an Object argument.
            onResult.invoke(new Long(result.token));
        }
        return Unit.INSTANCE;
    }
}
