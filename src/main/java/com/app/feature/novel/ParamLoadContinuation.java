/*
 * Resumes a suspended removeFromBookshelf call. invokeSuspend stores the result, sets the sign bit
 * of label, and calls removeFromBookshelf(0L, this) on the repository fixed at construction.
 */
package com.app.feature.novel;

// Continuation state of NovelRepository.removeFromBookshelf.
public final class ParamLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public NovelRepository savedRepository;
   public Object result;
   public int label;
   public final NovelRepository repository;

   public ParamLoadContinuation(NovelRepository repository, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= 0x80000000;
      return this.repository.removeFromBookshelf(0L, this);
   }
}
