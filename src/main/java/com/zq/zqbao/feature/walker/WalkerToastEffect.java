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

public final class WalkerToastEffect extends R4.i implements Function2 {
    public final State uiState;
    public final Context context;

    public WalkerToastEffect(State state, Context context, P4.f continuationImpl) {
        super(2, continuationImpl);
        this.uiState = state;
        this.context = context;
    }

    @Override
    public final P4.f create(Object obj, P4.f continuationImpl) {
        return new WalkerToastEffect(this.uiState, this.context, continuationImpl);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        WalkerToastEffect continuationImpl = (WalkerToastEffect) create((k5.w) obj, (P4.f) obj2);
        L4.z unit = L4.z.a;
        continuationImpl.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Q4.a_2 coroutineSingletons = Q4.a_2.COROUTINE_SUSPENDED;
        a5.a_2.A(obj);
        String str = ((WalkerUiState) this.uiState.getValue()).toastMessage;
        // A null message ends the step without a toast.
        if (str != null) {
            // When h5.q.a0 returns true for the text, it is treated as no message and nothing is
            // shown.
            if (h5.q.a0(str)) {
                str = null;
            }
            if (str != null) {
                ToastUtils.show(this.context, 0, str);
            }
        }
        return L4.z.a;
    }
}
