/*
 * Continuation object for NovelRepository.addToBookshelf. On resume it records the result, sets
 * the sign bit of label while keeping the other bits, and calls addToBookshelf again with 0L and
 * itself.
 */
package com.app.feature.novel;

public final class SuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public int label;

    public NovelRepository sourceFlow;

    public Object result;

    public final NovelRepository delegate;

    public SuspendContinuation(NovelRepository chapterRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.delegate = chapterRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.delegate.addToBookshelf(0L, this);
    }
}
