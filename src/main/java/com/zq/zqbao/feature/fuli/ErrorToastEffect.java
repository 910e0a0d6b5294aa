/*
 * Shows the current string in messageState as a short toast on the captured context, then passes
 * null to viewModel.toastMessage.j. When the state holds null, nothing happens. create copies the
 * captured state, context and view model into a new instance bound to the given completion, and
 * invoke runs that copy's invokeSuspend with Unit. It never suspends.
 */
package com.zq.zqbao.feature.fuli;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.State;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ErrorToastEffect extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final State messageState;

    public final Context context;

    public final FuliViewModel viewModel;

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ErrorToastEffect(messageState, context, viewModel, completion);
    }

    public final Object invoke(CoroutineScope p1, Continuation<? super Unit> p2) {
        return ((ErrorToastEffect) create(p1, p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String it;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumption rethrows here, and no toast is shown.
        ResultKt.throwOnFailure(obj);
        List defaultItems = FuliCardKt.defaultItems;
        // Only null is skipped: any other value is shown as it is, including an empty string, with
        // no trimming or blank check.
        if ((it = (String) messageState.getValue()) != null) {
            Toast.makeText(context, it, 0).show();
            viewModel.toastMessage.j(null);
        }
        return Unit.INSTANCE;
    }

    public ErrorToastEffect(State state, Context context, FuliViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.messageState = state;
        this.context = context;
        this.viewModel = viewModel;
    }
}
