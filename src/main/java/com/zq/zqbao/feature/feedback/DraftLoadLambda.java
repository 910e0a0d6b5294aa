package com.zq.zqbao.feature.feedback;

import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.functions.Function2;

/**
 * Two-argument coroutine body bound to one view model. It never suspends itself and finishes as
 * soon as the call below returns.
 */
public final class DraftLoadLambda extends R4.i implements Function2 {
    public final MyFeedbackViewModel viewModel;

    public DraftLoadLambda(MyFeedbackViewModel myFeedbackViewModel, P4.f continuation) {
        super(2, continuation);
        this.viewModel = myFeedbackViewModel;
    }

    @Override
    public final P4.f create(Object obj, P4.f continuation) {
        // Only the view model is copied into the new instance, so no state carries over from one
        // run to the next.
        return new DraftLoadLambda(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((DraftLoadLambda) create(obj, (P4.f) continuation)).invokeSuspend(L4.z.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Q4.a_2 coroutineSuspended = Q4.a_2.COROUTINE_SUSPENDED;
        a5.a_2.A(obj);
        MyFeedbackViewModel viewModel = this.viewModel;
        // Starts a new feedback load in the view model's scope.
        k5.y.z(ViewModelKt.getViewModelScope(viewModel), null, null, new LoadMyFeedbackCoroutine(viewModel, false, null), 3);
        return L4.z.a;
    }
}
