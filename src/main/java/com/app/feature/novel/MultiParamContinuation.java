/*
 * Resumes a suspended saveReadingProgress call on the captured repository. invokeSuspend stores
 * the delivered result and sets the sign bit of label. It then calls the method again with zero
 * and null arguments and this object as the continuation.
 */
package com.app.feature.novel;

// Continuation state of NovelRepository.saveReadingProgress.
public final class MultiParamContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public NovelRepository savedRepository;
   public Object result;
   public int label;
   public final NovelRepository repository;

   public MultiParamContinuation(NovelRepository repository, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= 0x80000000;
      return this.repository.saveReadingProgress(0L, 0L, 0, 0, 0.0F, null, null, this);
   }
}
