/*
 * Coroutine body that sets both captured mutable states to false in one step, clearing the loading
 * and refreshing flags together. It never suspends: invoke builds a fresh instance through create,
 * runs invokeSuspend on it directly and returns Unit.
 */
package com.app.feature.novel;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ResetLoadingFlagsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState loadingState;
    public final MutableState refreshingState;

    public ResetLoadingFlagsCoroutine(
        MutableState mutableState,
        MutableState mutableState2,
        Continuation continuation
    ) {
        super(2, continuation);
        this.loadingState = mutableState;
        this.refreshingState = mutableState2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A new instance per run keeps each run bound to its own continuation while it shares the
        // same two states.
        return new ResetLoadingFlagsCoroutine(this.loadingState, this.refreshingState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj1) {
        ResetLoadingFlagsCoroutine coroutine = (ResetLoadingFlagsCoroutine) this.create((CoroutineScope) obj, (Continuation) obj1);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resume value carries a failure, before any state is touched.
        ResultKt.throwOnFailure(obj);
        ProvidableCompositionLocal localStyle = NovelScreensKt.LocalNovelStyle;
        Boolean value = Boolean.FALSE;
        this.loadingState.setValue(value);
        this.refreshingState.setValue(value);
        return Unit.INSTANCE;
    }
}
