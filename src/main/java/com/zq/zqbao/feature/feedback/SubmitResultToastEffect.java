/*
 * Shows the result of a feedback submission once, then clears it. The effect reads the success
 * response from the Compose State snapshot of FeedbackUiState, shows a short toast with its text
 * or a fallback, clears the response in the view model's state flow and finally calls onSubmitted.
 * When no response is present it does nothing.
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

public final class SubmitResultToastEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final FeedbackViewModel viewModel;
    public final Function0 onSubmitted;
    /**
     * Compose State mirroring the view model's flow; it is read, while the write goes to the flow
     * itself.
     */
    public final State uiState;

    public SubmitResultToastEffect(Context context, FeedbackViewModel viewModel, Function0 onSubmitted, State uiState, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.viewModel = viewModel;
        this.onSubmitted = onSubmitted;
        this.uiState = uiState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SubmitResultToastEffect(this.context, this.viewModel, this.onSubmitted, this.uiState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Unit unit = Unit.INSTANCE;
        ((SubmitResultToastEffect) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object value;
        Object coroutine_suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        // Null means nothing was submitted since the last clear.
        FeedbackSubmitResponse feedbackSubmitResponse = ((FeedbackUiState) this.uiState.getValue()).getSuccessMessage();
        if (feedbackSubmitResponse != null) {
            String direct = feedbackSubmitResponse.getToast();
            // A blank toast text, such as an empty string or only spaces, is replaced by the fixed
            // success text.
            if (StringsKt.isBlank(direct)) {
                direct = "提交成功";
            }
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.context, direct, 0).show();
            MutableStateFlow mutableState = this.viewModel.mutableState;
            // Clear the consumed submit response
            do {
                // Copies every field except the success message, which becomes null, and retries
                // if another writer changed the state between the read and compareAndSet.
                value = mutableState.getValue();
            } while (!mutableState.compareAndSet(value, new FeedbackUiState(((FeedbackUiState) value).isLoading(), ((FeedbackUiState) value).isSubmitting(), ((FeedbackUiState) value).getPageResponse(), ((FeedbackUiState) value).getErrorMessage(), null)));
            // Called after clearing, so a rerun of this effect finds no response and shows no
            // second toast.
            this.onSubmitted.invoke();
        }
        return Unit.INSTANCE;
    }
}
