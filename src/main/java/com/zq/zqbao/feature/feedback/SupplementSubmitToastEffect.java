/*
 * Shows the result of a supplement submission once, then clears it. The submit result is read from
 * the Compose State snapshot of FeedbackSupplementUiState; if present, a short toast shows its
 * text or a fallback, the result is cleared in the view model's flow and onSubmitted runs. With no
 * result the body does nothing.
 */
package com.zq.zqbao.feature.feedback;

import android.content.Context;
import android.widget.Toast;

import androidx.compose.runtime.State;

import com.zq.zqbao.data.remote.model.FeedbackSubmitResponse;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class SupplementSubmitToastEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final FeedbackSupplementViewModel viewModel;
    public final Function0 onSubmitted;
    /**
     * Read-only snapshot of the same state the view model writes through mutableState.
     */
    public final State uiState;

    public SupplementSubmitToastEffect(Context context, FeedbackSupplementViewModel viewModel, Function0 onSubmitted, State uiState, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.viewModel = viewModel;
        this.onSubmitted = onSubmitted;
        this.uiState = uiState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SupplementSubmitToastEffect(this.context, this.viewModel, this.onSubmitted, this.uiState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Unit unit = Unit.INSTANCE;
        ((SupplementSubmitToastEffect) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object value;
        Object coroutine_suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        // Null means no submission result is waiting to be shown.
        FeedbackSubmitResponse feedbackSubmitResponse = ((FeedbackSupplementUiState) this.uiState.getValue()).getSubmitResult();
        if (feedbackSubmitResponse != null) {
            String direct = feedbackSubmitResponse.getToast();
            // Blank text, including empty, falls back to the fixed success text.
            if (StringsKt.isBlank(direct)) {
                direct = "补充成功";
            }
            // 0 is the short toast duration.
            Toast.makeText(this.context, direct, 0).show();
            MutableStateFlow mutableState = this.viewModel.mutableState;
            // Clear the consumed submit result
            do {
                // Rebuilds the state with submitting flag and error kept and the result nulled;
                // the loop repeats when compareAndSet loses a race with another update.
                value = mutableState.getValue();
            } while (!mutableState.compareAndSet(value, new FeedbackSupplementUiState(((FeedbackSupplementUiState) value).isSubmitting(), ((FeedbackSupplementUiState) value).getErrorMessage(), null)));
            // Runs only after the clear, so a repeated effect does not toast again.
            this.onSubmitted.invoke();
        }
        return Unit.INSTANCE;
    }
}
