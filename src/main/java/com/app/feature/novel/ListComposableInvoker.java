/*
 * Wraps an item list and a click callback so that a (Composer, Integer) call can run one of three
 * list composables, chosen by $r8$classId. Value 0 runs NovelScreensKt.SearchTagRankCard, 1 runs
 * FuliCardComposablesKt.FuliItemGrid and any other value runs FuliCardKt.FuliItemList. All three
 * take the same arguments, and each gets the stored mask with its low bit set through
 * updateChangedFlags.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zq.zqbao.feature.fuli.FuliCardComposablesKt;
import com.zq.zqbao.feature.fuli.FuliCardKt;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListComposableInvoker implements Function2 {
    public final int $r8$classId;
    public final List $items;
    public final Function1 $onClick;
    public final int $$changed;

    /**
     * The first argument is the changed mask and the second is the variant number, the reverse of
     * their order in the field list.
     */
    public ListComposableInvoker(int i, int i2, List list, Function1 function1) {
        this.$r8$classId = i2;
        this.$items = list;
        this.$onClick = function1;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer p0 = (Composer) obj;
        ((Integer) obj2).intValue();
        int i = this.$r8$classId;
        List items = this.$items;
        int i2 = this.$$changed;
        Function1 function1 = this.$onClick;
        switch (i) {
            case 0:
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                NovelScreensKt.SearchTagRankCard(items, function1, p0, updateChangedFlags);
                return kotlin.Unit.INSTANCE;
            case 1:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                FuliCardComposablesKt.FuliItemGrid(items, function1, p0, updateChangedFlags2);
                return kotlin.Unit.INSTANCE;
            default:
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                FuliCardKt.FuliItemList(items, function1, p0, updateChangedFlags3);
                return kotlin.Unit.INSTANCE;
        }
    }
}
