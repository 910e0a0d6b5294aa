/*
 * Calls a one-argument callback held in a Compose State, passing the captured boolean. The
 * callback is read from the State when the effect runs, not when it is created. This way the most
 * recent callback receives the value even if it changed after the effect was keyed.
 */
package com.app.feature.novel;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.State;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class InvokeCallbackEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final State $key;
    public final boolean $pageData;

    /**
     * The boolean is fixed for this effect instance. A new value needs the effect to be
     * relaunched.
     */
    public InvokeCallbackEffect(boolean z, State state, Continuation continuation) {
        super(2, continuation);
        this.$pageData = z;
        this.$key = state;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new InvokeCallbackEffect(this.$pageData, this.$key, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((InvokeCallbackEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown, and the callback is not called.
        ResultKt.throwOnFailure(obj);
        // The State must hold a Function1. A null or different value would throw on the cast when
        // the boolean is passed.
        ProvidableCompositionLocal compositionLocal = NovelScreensKt.novelCompositionLocal;
        ((Function1) this.$key.getValue()).invoke(Boolean.valueOf(this.$pageData));
        return Unit.INSTANCE;
    }
}
