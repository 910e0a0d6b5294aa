/*
 * Continuation used by ChapterRepository.load. When it is resumed, it stores the result and calls
 * load again with itself, so the suspended load call picks up where it stopped.
 */
package com.app.feature.novel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NovelRepositoryHContinuation extends ContinuationImpl {
    public ChapterRepository repository;
    public Object result;
    public int stateFlags;
    public final ChapterRepository owner;

    public NovelRepositoryHContinuation(ChapterRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Keeps the resumed value in a field so the code that resumes can read it from this
        // object.
        this.result = result;
        // Marks the call as a resumption of this continuation.
        this.stateFlags |= Integer.MIN_VALUE;
        return this.owner.load(0L, this);
    }
}
