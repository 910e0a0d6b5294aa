/*
 * Holds the suspended state of NovelRepository.batchRemoveBookshelf. On resume it stores the
 * result and calls back into that method with this object, so the method continues from the step
 * recorded in label.
 */
package com.app.feature.novel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReaderSuspendB extends ContinuationImpl {
    public NovelRepository repository;
    public Object L$0;
    public int label;
    public final NovelRepository $body;

    public ReaderSuspendB(NovelRepository novelRepository, ContinuationImpl continuation) {
        super(continuation);
        this.$body = novelRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.L$0 = obj;
        // Setting the sign bit of label is the Kotlin coroutine convention for a resumed call, so
        // the method reuses this object instead of making a new one.
        this.label |= Integer.MIN_VALUE;
        // Whatever batchRemoveBookshelf returns, including the suspended marker, is passed back to
        // the coroutine machinery.
        return this.$body.batchRemoveBookshelf(null, this);
    }
}
