/*
 * A suspend lambda that, when run, launches a separate coroutine in the view model's scope. That
 * coroutine calls LoadMyFeedbackCoroutineKt.loadMyFeedbackCoroutine with false as its flag. The
 * lambda does not wait for the load and returns Unit right after launch. So the load's lifetime
 * follows the view model's scope rather than the scope that ran this lambda.
 */
package com.zq.zqbao.feature.feedback;

import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.functions.Function2;

public final class DraftLoadLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final MyFeedbackViewModel viewModel;

    public DraftLoadLambda(MyFeedbackViewModel myFeedbackViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = myFeedbackViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Each run gets a fresh instance sharing the same view model, which gives every invocation
        // its own continuation state; invoke depends on this.
        return new DraftLoadLambda(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((DraftLoadLambda) create(obj, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resume value carries a failure, it is rethrown here before any coroutine is
        // launched.
        kotlin.ResultKt.throwOnFailure(obj);
        MyFeedbackViewModel viewModel = this.viewModel;
        // Starts a new feedback load in the view model's scope.
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> LoadMyFeedbackCoroutineKt.loadMyFeedbackCoroutine(viewModel, false, c));
        return kotlin.Unit.INSTANCE;
    }
}
