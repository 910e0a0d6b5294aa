/*
 * Resumes a suspended getModuleStatus call. invokeSuspend keeps the result, sets the sign bit of
 * label, and calls getModuleStatus on the repository captured at construction, passing this
 * object.
 */
package com.app.feature.novel;

// Continuation state of NovelRepository.getModuleStatus.
public final class PageContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public NovelRepository savedRepository;
   public Object result;
   public int label;
   public final NovelRepository repository;

   public PageContinuation(NovelRepository repository, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.repository = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= 0x80000000;
      return this.repository.getModuleStatus(this);
   }
}
