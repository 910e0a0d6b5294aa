/*
 * Holds the suspended state of NovelRepository.getBookshelf. Each resume stores the result in L$0
 * and re-enters getBookshelf with this object, so it continues from label.
 */
package com.app.feature.novel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReaderSuspendG extends ContinuationImpl {
    public NovelRepository repository;
    public Object L$0;
    public int label;
    public final NovelRepository $body;

    public ReaderSuspendG(NovelRepository novelRepository, ContinuationImpl continuation) {
        super(continuation);
        this.$body = novelRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.L$0 = obj;
        // The sign bit set here marks a resumed call, so getBookshelf picks up this continuation
        // rather than allocating one.
        this.label |= Integer.MIN_VALUE;
        // getBookshelf takes no other arguments, so only this continuation is passed.
        return this.$body.getBookshelf(this);
    }
}
