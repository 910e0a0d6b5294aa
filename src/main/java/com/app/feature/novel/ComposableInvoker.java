/*
 * Adapts three different composable calls to a Compose-style (Composer, Integer) function, so a
 * caller can store the arguments now and run the composable again later. The constructor that is
 * used picks the variant by setting $r8$classId: 0 for NovelScreensKt.SearchSectionTitle, 1 for
 * NovelScreensKt.RankingPodiumBook and 2 for AgentScreens.LabelValueRow. The shared fields hold
 * values of different types for each variant, and invoke casts them back according to the variant.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import com.zq.zqbao.feature.agent.AgentScreens;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableInvoker implements Function2 {
    public final int $$changed;
    public final int $$changed1;
    public final long $bgColor;
    public final Modifier $modifier;
    /**
     * The constructor fixes this at 0, 1 or 2, and invoke treats every value other than 0 and 1 as
     * 2.
     */
    public final int $r8$classId;
    /**
     * Holds a String in variants 0 and 2 and a BookItem in variant 1. $trailing holds a
     * ComposableLambda, a Function0 or a String in the same order, so a mismatched value makes the
     * cast in invoke throw ClassCastException.
     */
    public final Object $title;
    public final Object $trailing;

    /**
     * In this variant $$changed is an ordinary int argument passed straight to RankingPodiumBook,
     * and $$changed1 is the mask that gets its low bit set.
     */
    public ComposableInvoker(int i, BookItem bookItem, long j, Function0 function0, Modifier modifier, int i2) {
        this.$r8$classId = 1;
        this.$$changed = i;
        this.$title = bookItem;
        this.$bgColor = j;
        this.$trailing = function0;
        this.$modifier = modifier;
        this.$$changed1 = i2;
    }

    public ComposableInvoker(String str, Modifier modifier, long j, ComposableLambda composableLambda, int i, int i2) {
        this.$r8$classId = 0;
        this.$title = str;
        this.$modifier = modifier;
        this.$bgColor = j;
        this.$trailing = composableLambda;
        this.$$changed = i;
        this.$$changed1 = i2;
    }

    public ComposableInvoker(String str, String str2, Modifier modifier, long j, int i, int i2) {
        this.$r8$classId = 2;
        this.$title = str;
        this.$trailing = str2;
        this.$modifier = modifier;
        this.$bgColor = j;
        this.$$changed = i;
        this.$$changed1 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer p0 = (Composer) obj;
        ((Integer) obj2).intValue();
        int i = this.$r8$classId;
        switch (i) {
            case 0:
                String str = (String) this.$title;
                Modifier modifier = this.$modifier;
                long j = this.$bgColor;
                ComposableLambda composableLambda = (ComposableLambda) this.$trailing;
                int i2 = this.$$changed;
                // Sets the lowest bit of the stored mask and passes it through updateChangedFlags.
                // $$changed1 goes to SearchSectionTitle unchanged.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i2 | 1);
                NovelScreensKt.SearchSectionTitle(str, modifier, j, composableLambda, p0, updateChangedFlags, this.$$changed1);
                return kotlin.Unit.INSTANCE;
            case 1:
                BookItem bookItem = (BookItem) this.$title;
                Function0 function0 = (Function0) this.$trailing;
                Modifier modifier2 = this.$modifier;
                int i3 = this.$$changed;
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1 | 1);
                NovelScreensKt.RankingPodiumBook(i3, bookItem, this.$bgColor, function0, modifier2, p0, updateChangedFlags4);
                return kotlin.Unit.INSTANCE;
            default:
                String str2 = (String) this.$trailing;
                int updateChangedFlags5 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                String str3 = (String) this.$title;
                long j2 = this.$bgColor;
                AgentScreens.LabelValueRow(str3, str2, this.$modifier, j2, p0, updateChangedFlags5, this.$$changed1);
                return kotlin.Unit.INSTANCE;
        }
    }
}
