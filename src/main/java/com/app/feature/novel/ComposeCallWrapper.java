/*
 * Replays a NovelScreenComponents.BookActionPanel call. The constructor captures every argument of
 * that call except the Composer, and invoke calls the panel again with them and the Composer it is
 * given. The incoming changed argument is unboxed and then discarded. The stored mask, with its
 * lowest bit set and passed through updateChangedFlags, is sent in its place.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeCallWrapper implements Function2 {
   public final BookItem book;
   public final String title;
   public final boolean inShelf;
   public final boolean loading;
   public final boolean expanded;
   public final Function0 onRead;
   public final Function0 onAddToShelf;
   public final Function0 onShare;
   public final Function0 onDownload;
   public final Function0 onMore;
   /**
    * Changed-flags mask captured from the original call; only invoke reads it.
    */
   public final int changed;

   public ComposeCallWrapper(BookItem book, String title, boolean inShelf, boolean loading, boolean expanded, Function0 onRead, Function0 onAddToShelf, Function0 onShare,
         Function0 onDownload, Function0 onMore, int changed) {
      this.book = book;
      this.title = title;
      this.inShelf = inShelf;
      this.loading = loading;
      this.expanded = expanded;
      this.onRead = onRead;
      this.onAddToShelf = onAddToShelf;
      this.onShare = onShare;
      this.onDownload = onDownload;
      this.onMore = onMore;
      this.changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      ((Integer) changedArg).intValue();
      // Bit 0 is set before normalizing. A captured mask of 6 therefore reaches updateChangedFlags
      // as 7.
      int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
      NovelScreenComponents.BookActionPanel(this.book, this.title, this.inShelf, this.loading, this.expanded, this.onRead, this.onAddToShelf, this.onShare, this.onDownload, this.onMore, composer, updateChangedFlags);
      return kotlin.Unit.INSTANCE;
   }
}
