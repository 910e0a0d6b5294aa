/*
 * Continuation used by ChapterRepository.loadPage. When it is resumed, it stores the result and
 * calls loadPage again with itself, so the suspended page load picks up where it stopped.
 */
package com.app.feature.novel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NovelRepositoryKContinuation extends ContinuationImpl {
    public ChapterRepository repository;
    /**
     * Together with offset, a spare field on this continuation for loadPage to keep values across
     * a suspension.
     */
    public int pageSize;
    public int offset;
    public Object result;
    public int stateFlags;
    public final ChapterRepository owner;

    public NovelRepositoryKContinuation(ChapterRepository repository, ContinuationImpl continuation) {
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
        return this.owner.loadPage(null, null, 0, 0, this);
    }
}
