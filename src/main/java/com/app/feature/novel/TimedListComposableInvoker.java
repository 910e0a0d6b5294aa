/*
 * Captures a long, a list and a selection callback for one of two search composables in
 * NovelScreensKt: SearchBookRankCard for variant 0 and SearchKeywordFlow for variant 1. The
 * constructor that is used fixes the variant. Both calls take the updated mask first, then
 * $padding, the Composer, the list and the callback.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TimedListComposableInvoker implements Function2 {
    public final int $r8$classId;
    public final int $$changed;
    public final List $items;
    public final Function1 $onSelect;
    public final long $padding;

    /**
     * The (long, List) order selects variant 0 and the (List, long) order selects variant 1.
     * Swapping the first two arguments therefore switches which composable runs.
     */
    public TimedListComposableInvoker(long j, List list, Function1 function1, int i) {
        this.$r8$classId = 0;
        this.$padding = j;
        this.$items = list;
        this.$onSelect = function1;
        this.$$changed = i;
    }

    public TimedListComposableInvoker(List list, long j, Function1 function1, int i) {
        this.$r8$classId = 1;
        this.$items = list;
        this.$padding = j;
        this.$onSelect = function1;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$r8$classId;
        Function1 function1 = this.$onSelect;
        long j = this.$padding;
        List list = this.$items;
        switch (i) {
            case 0:
                Composer p0 = (Composer) obj;
                ((Integer) obj2).intValue();
                int i2 = this.$$changed;
                // The Integer argument is unboxed but never used; the mask comes from $$changed
                // with its low bit set.
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                NovelScreensKt.SearchBookRankCard(updateChangedFlags2, j, p0, list, function1);
                return kotlin.Unit.INSTANCE;
            default:
                Composer p02 = (Composer) obj;
                ((Integer) obj2).intValue();
                int i22 = this.$$changed;
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(i22 | 1);
                NovelScreensKt.SearchKeywordFlow(updateChangedFlags3, j, p02, list, function1);
                return kotlin.Unit.INSTANCE;
        }
    }
}
