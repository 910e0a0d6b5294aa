/*
 * Coroutine that shows a pending message as a short Toast, then clears it in the view model. Each
 * run reads errorState once. create() binds the same state, context and view model to a new
 * continuation. invoke() runs the body at once.
 */
package com.zq.zqbao.feature.caipumine;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function2;

public final class ToastErrorShower extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final State errorState;
    public final Context context;
    public final CaipuMineState viewModel;

    public ToastErrorShower(State state, Context context, CaipuMineState viewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.errorState = state;
        this.context = context;
        this.viewModel = viewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        Context context = this.context;
        CaipuMineState caipuMineState = this.viewModel;
        return new ToastErrorShower(this.errorState, context, caipuMineState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ToastErrorShower coroutine = (ToastErrorShower) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        String message = (String) this.errorState.getValue();
        // A null value means nothing is pending: no toast is shown and messageState is left
        // unchanged.
        if (message != null) {
            // The duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.context, message, 0).show();
            // Cleared only after the toast has been shown.
            this.viewModel.messageState.setValue(null);
        }
        return kotlin.Unit.INSTANCE;
    }
}
