/*
 * Holds the suspended state of NovelRepository.searchBooks so the search can resume where it
 * stopped. The repository's own call steps through this continuation.
 */
package com.app.feature.novel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendStateContinuation extends ContinuationImpl {
    public NovelRepository L$0;
    public Object result;
    public int label;
    public final NovelRepository this$0;

    public SuspendStateContinuation(NovelRepository novelRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = novelRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this re-entry as a resume, which the coroutine state
        // machine checks to tell it apart from a fresh call.
        this.label |= Integer.MIN_VALUE;
        // The arguments are null because the resumed call relies on the state saved in this
        // object, such as L$0, not on fresh arguments.
        return this.this$0.searchBooks(null, null, this);
    }
}
