/*
 * Resumes a suspended getReadingProgress call. The delivered result is stored and label gets its
 * sign bit set. getReadingProgress is then called again on the captured repository with 0L and
 * this object.
 */
package com.app.feature.novel;

// Continuation state of NovelRepository.getReadingProgress.
public final class PagerLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public NovelRepository savedRepository;
   public Object result;
   public int label;
   public final NovelRepository repository;

   public PagerLoadContinuation(NovelRepository repository, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= 0x80000000;
      return this.repository.getReadingProgress(0L, this);
   }
}
