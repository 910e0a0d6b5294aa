/*
 * Resumes a suspended layoutPages call. When the awaited value arrives, invokeSuspend records it
 * and calls layoutPages again with null and zero arguments plus this object. The sign bit of
 * labelBits is set before that call, and the public fields hold values kept across the suspension.
 */
package com.app.feature.novel;

import java.util.Iterator;

import kotlin.jvm.functions.Function3;

// Continuation state of NovelScreenComponents.layoutPages.
public final class ListLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public int labelBits;
   public String key;
   public Function3 transform;
   public Iterator iterator;
   public String previous;
   public float offset;
   public int index;
   public Object result;

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.labelBits |= 0x80000000;
      return NovelScreenComponents.layoutPages(null, null, 0.0F, null, this);
   }

   public ListLoadContinuation(kotlin.coroutines.Continuation completion) {
      super(completion);
   }
}
