/*
 * Suspend lambda that tells NovelViewModel a book became visible, passing the book's list index
 * and its bookId. It runs once without suspending, and create copies the three captured values
 * into a fresh instance for each launch.
 */
package com.app.feature.novel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class NovelVisibilityCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NovelViewModel state;
    public final BookItem item;
    public final int index;

    public NovelVisibilityCoroutine(NovelViewModel state,
            BookItem item,
            int index,
            Continuation continuation) {
        super(2, continuation);
        this.state = state;
        this.item = item;
        this.index = index;
    }

    @Override
    public final Continuation create(Object coroutineScope, Continuation continuation) {
        // The scope argument is ignored. Only the view model, item and index are carried over.
        return new NovelVisibilityCoroutine(this.state, this.item, this.index, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((NovelVisibilityCoroutine) this.create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object object = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        // Reads bookId when the lambda runs, not when it is built, so a null item fails here with
        // a NullPointerException.
        this.state.onBookVisible(this.index, this.item.bookId);
        return Unit.INSTANCE;
    }
}
