/*
 * One-shot coroutine body that shows the toastMessage of the current WalkerUiState through
 * ToastUtils.show on the captured Context. invoke makes a fresh copy via create and runs
 * invokeSuspend once. The message is read from the State when the step runs, not at construction.
 */
package com.zq.zqbao.feature.walker;

import android.content.Context;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function2;

import util.ToastUtils;

public final class WalkerToastEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final State uiState;
    public final Context context;

    public WalkerToastEffect(State state, Context context, kotlin.coroutines.Continuation continuationImpl) {
        super(2, continuationImpl);
        this.uiState = state;
        this.context = context;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuationImpl) {
        return new WalkerToastEffect(this.uiState, this.context, continuationImpl);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        WalkerToastEffect continuationImpl = (WalkerToastEffect) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        continuationImpl.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        String str = ((WalkerUiState) this.uiState.getValue()).toastMessage;
        // A null message ends the step without a toast.
        if (str != null) {
            // When h5.q.a0 returns true for the text, it is treated as no message and nothing is
            // shown.
            if (kotlin.text.StringsKt.isBlank(str)) {
                str = null;
            }
            if (str != null) {
                ToastUtils.show(this.context, 0, str);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
