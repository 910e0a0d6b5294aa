/*
 * Suspend lambda that runs a captured callback once, only when a captured boolean was true at
 * construction. It does not suspend, and the condition cannot change afterwards because it is a
 * final field.
 */
package com.app.feature.novel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class NovelConditionalAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean condition;
    public final Function0 action;

    public NovelConditionalAction(boolean condition, Function0 action, Continuation continuation) {
        super(2, continuation);
        this.condition = condition;
        this.action = action;
    }

    @Override
    public final Continuation create(Object coroutineScope, Continuation continuation) {
        // The new instance copies the condition as it is now, so a new value for the condition
        // takes a new NovelConditionalAction.
        return new NovelConditionalAction(this.condition, this.action, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((NovelConditionalAction) this.create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object object = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        // When the condition is false the body only returns Unit, and the action never runs.
        if (this.condition) {
            this.action.invoke();
        }
        return Unit.INSTANCE;
    }
}
