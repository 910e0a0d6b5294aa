/*
 * Defers a NovelScreenComponents.openBook call as a no-argument callback. The constructor captures
 * the view model, book, position, flags, offset, completion callback and dialog state. invoke
 * passes them on unchanged and in the same order.
 */
package com.app.feature.novel;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class NovelActionCallback implements Function0 {
   public final int variant;
   public final NovelViewModel viewModel;
   public final BookItem book;
   public final int position;
   public final boolean enabled;
   public final int offset;
   public final boolean restore;
   public final Function0 onDone;
   /**
    * The same MutableState object is handed to openBook, so a value it sets there is the one read
    * through this state elsewhere.
    */
   public final MutableState dialogState;

   public NovelActionCallback(NovelViewModel viewModel, BookItem book, int position, boolean enabled, int offset, boolean restore, Function0 onDone, MutableState dialogState, int variant) {
      this.variant = variant;
      this.viewModel = viewModel;
      this.book = book;
      this.position = position;
      this.enabled = enabled;
      this.offset = offset;
      this.restore = restore;
      this.onDone = onDone;
      this.dialogState = dialogState;
   }

   @Override
   public final Object invoke() {
      // Both branches make the identical call, so every variant value opens the book the same way.
      switch (this.variant) {
      case 0:
         NovelScreenComponents.openBook(this.viewModel, this.book, this.position, this.enabled, this.offset, this.restore, this.onDone, this.dialogState);
         return kotlin.Unit.INSTANCE;
      default:
         NovelScreenComponents.openBook(this.viewModel, this.book, this.position, this.enabled, this.offset, this.restore, this.onDone, this.dialogState);
         return kotlin.Unit.INSTANCE;
      }
   }
}
