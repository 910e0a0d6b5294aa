/*
 * Turns a fixed ranking choice into a no-argument callback. invoke calls onSelect with
 * NovelAudience.Recommend, a NovelRankingKind picked by variant, and null, then returns Unit.
 */
package com.app.feature.novel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class RecommendSortAction implements Function0 {
   public final int variant;
   /**
    * Receives audience, kind and null, in that order. Its return value is ignored.
    */
   public final Function3 onSelect;

   public RecommendSortAction(Function3 onSelect, int variant) {
      this.variant = variant;
      this.onSelect = onSelect;
   }

   @Override
   public final Object invoke() {
      // Variants 0 and 3 give Hot, 1 gives New and 4 gives Score. Variant 2 and any other value,
      // including negatives, fall to Finished; for example, variant 7 selects Finished.
      switch (this.variant) {
      case 0: {
         NovelAudience audience = NovelAudience.Recommend;
         NovelRankingKind kind = NovelRankingKind.Hot;
         this.onSelect.invoke(audience, kind, null);
         return kotlin.Unit.INSTANCE;
      }
      case 1: {
         NovelAudience audience = NovelAudience.Recommend;
         NovelRankingKind kind = NovelRankingKind.New;
         this.onSelect.invoke(audience, kind, null);
         return kotlin.Unit.INSTANCE;
      }
      case 2: {
         NovelAudience audience = NovelAudience.Recommend;
         NovelRankingKind kind = NovelRankingKind.Finished;
         this.onSelect.invoke(audience, kind, null);
         return kotlin.Unit.INSTANCE;
      }
      case 3: {
         NovelAudience audience = NovelAudience.Recommend;
         NovelRankingKind kind = NovelRankingKind.Hot;
         this.onSelect.invoke(audience, kind, null);
         return kotlin.Unit.INSTANCE;
      }
      case 4: {
         NovelAudience audience = NovelAudience.Recommend;
         NovelRankingKind kind = NovelRankingKind.Score;
         this.onSelect.invoke(audience, kind, null);
         return kotlin.Unit.INSTANCE;
      }
      default: {
         NovelAudience audience = NovelAudience.Recommend;
         NovelRankingKind kind = NovelRankingKind.Finished;
         this.onSelect.invoke(audience, kind, null);
         return kotlin.Unit.INSTANCE;
      }
      }
   }
}
