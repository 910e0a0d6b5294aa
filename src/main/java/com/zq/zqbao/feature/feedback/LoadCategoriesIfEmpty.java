/*
 * Effect coroutine that starts loading the feedback page when the view model has no categories
 * yet. It reads the current FeedbackUiState from the view model's state flow and, only if the page
 * response lists no categories, launches loadFeedbackPageAction in the view model's own scope.
 * Nothing in the body suspends.
 */
package com.zq.zqbao.feature.feedback;

import androidx.lifecycle.ViewModelKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class LoadCategoriesIfEmpty extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Source of both the state checked and the scope the load runs in.
     */
    public final FeedbackViewModel viewModel;

    public LoadCategoriesIfEmpty(FeedbackViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is ignored; the new instance keeps the same view model.
        return new LoadCategoriesIfEmpty(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Unit unit = Unit.INSTANCE;
        ((LoadCategoriesIfEmpty) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutine_suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        FeedbackViewModel viewModel = this.viewModel;
        // Load the feedback page only while no categories are known yet
        if (((FeedbackUiState) viewModel.mutableState.getValue()).getPageResponse().getCategories().isEmpty()) {
            // Launched in viewModelScope, the load is tied to the view model's life rather than
            // this effect's. Each run that finds the list empty starts one load, so two runs
            // before categories arrive start two.
            kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> LoadFeedbackPageActionKt.loadFeedbackPageAction(viewModel, c));
        }
        return Unit.INSTANCE;
    }
}
