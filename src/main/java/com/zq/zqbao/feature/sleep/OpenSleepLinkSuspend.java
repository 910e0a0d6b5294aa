/*
 * A suspend lambda run in a CoroutineScope that reads the current SleepUiState from a Compose
 * State and, when its link is present and not blank, shows that link text as a toast through
 * ToastUtils with the captured Context. create ignores the scope argument and builds a new
 * instance carrying the same state and context. invoke chains create and invokeSuspend, and the
 * body finishes without suspending and returns Unit.
 */
package com.zq.zqbao.feature.sleep;

import android.content.Context;
import android.os.Handler;

import androidx.compose.runtime.State;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

import util.ToastUtils;

public final class OpenSleepLinkSuspend extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * The value is read only when the body runs, so the link shown is the one current at that
     * moment, not the one at construction.
     */
    public final State state;
    public final Context context;

    public OpenSleepLinkSuspend(State state, Context context, Continuation continuation) {
        super(2, continuation);
        this.state = state;
        this.context = context;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new OpenSleepLinkSuspend(this.state, this.context, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((OpenSleepLinkSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The state's value must be a SleepUiState, and its link may be null.
        String str = ((SleepUiState) this.state.getValue()).link;
        String str2 = str;
        if (str2 != null) {
            // A blank link such as "   " is turned into null, so it takes the same no-toast path
            // as a missing link.
            if (StringsKt.isBlank(str2)) {
                str2 = null;
            }
            if (str2 != null) {
                Handler handler = ToastUtils.handler;
                // Reached only with a non-null, non-blank link, which is passed to ToastUtils.show
                // as the message text.
                ToastUtils.show(this.context, 0, str2);
            }
        }
        return Unit.INSTANCE;
    }
}
