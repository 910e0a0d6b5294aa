/*
 * Continuation used by ChapterRepository.reload. When it is resumed, it stores the result and
 * calls reload again with itself, so the suspended reload call picks up where it stopped.
 */
package com.app.feature.novel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NovelRepositoryIContinuation extends ContinuationImpl {
    public ChapterRepository repository;
    /**
     * Keeps the resumed value in a field so the code that resumes can read it from this object.
     */
    public Object result;
    public int stateFlags;
    public final ChapterRepository owner;

    public NovelRepositoryIContinuation(ChapterRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption of this continuation.
        this.stateFlags |= Integer.MIN_VALUE;
        return this.owner.reload(0L, this);
    }
}
