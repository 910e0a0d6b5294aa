/*
 * Shows the current text of messageState as a short Android toast, then passes null to
 * viewModel.promptState.j. create copies the captured context, view model and state into a new
 * instance bound to the given completion. invoke builds that instance and runs its invokeSuspend
 * with Unit, which does the work without suspending.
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

public final class ToastMessageEffect extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final Context context;

    public final ReserveRewardViewModel viewModel;

    public final State messageState;

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new ToastMessageEffect(context, viewModel, messageState, completion);
    }

    public final Object invoke(CoroutineScope p1, Continuation<? super Unit> p2) {
        return ((ToastMessageEffect) create(p1, p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows when the coroutine resumed with a failure, so no toast is shown
        // in that case.
        ResultKt.throwOnFailure(obj);
        List defaultItems = ReserveRewardScreenKt.defaultItems;
        String str = (String) messageState.getValue();
        if (str != null) {
            // A non-null value is trimmed.
            str = kotlin.text.StringsKt.trim(str).toString();
        } else {
            str = null;
        }
        // A null value becomes the empty string here, so isBlank always receives a non-null
        // String.
        if (str == null) {
            str = "";
        }
        // The toast is shown and promptState.j(null) is called only when isBlank returns false.
        // Otherwise promptState is left untouched.
        if (!kotlin.text.StringsKt.isBlank(str)) {
            Toast.makeText(context, str, 0).show();
            viewModel.promptState.j(null);
        }
        return Unit.INSTANCE;
    }

    public ToastMessageEffect(Context context, ReserveRewardViewModel viewModel, State state, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.viewModel = viewModel;
        this.messageState = state;
    }
}
