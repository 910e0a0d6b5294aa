/*
 * Runs a one-shot coroutine body that calls a captured action only when a captured flag is true.
 * invoke builds a fresh instance through create, bound to the caller's continuation, and runs
 * invokeSuspend on it once. The body has no suspension point, so it finishes in that single step
 * and invoke returns Unit.
 */
package com.app.feature.novel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AdClickSuspendAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean $enabled;
    public final Function0 $onAction;

    public AdClickSuspendAction(boolean z, Function0 function0, Continuation continuation) {
        super(2, continuation);
        this.$enabled = z;
        this.$onAction = function0;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AdClickSuspendAction(this.$enabled, this.$onAction, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        AdClickSuspendAction adClickSuspendAction = (AdClickSuspendAction) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        adClickSuspendAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, so the action never runs after an
        // error.
        ResultKt.throwOnFailure(obj);
        if (this.$enabled) {
            this.$onAction.invoke();
        }
        return Unit.INSTANCE;
    }
}
