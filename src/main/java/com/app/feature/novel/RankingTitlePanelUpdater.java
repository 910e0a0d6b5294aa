/*
 * Captures a title, a subtitle, an item list, a tag colour and an item click callback for
 * NovelScreensKt.rankingTitlePanel, so that a (Composer, Integer) call can show the panel again
 * with the same values. The Integer argument is ignored. The mask passed on is the stored
 * $$changed with its low bit set, sent through updateChangedFlags.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RankingTitlePanelUpdater implements Function2 {
    public final int $$changed;
    public final List $items;
    public final Function1 $onItemClick;
    public final String $subtitle;
    public final long $tagColor;
    public final String $title;

    /**
     * str becomes $title and str2 becomes $subtitle. Both are String, so swapping them still
     * compiles but switches the texts.
     */
    public RankingTitlePanelUpdater(String str, String str2, List list, long j, Function1 function1, int i) {
        this.$title = str;
        this.$subtitle = str2;
        this.$items = list;
        this.$tagColor = j;
        this.$onItemClick = function1;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer p0 = (Composer) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        NovelScreensKt.rankingTitlePanel(this.$title, this.$subtitle, this.$items, this.$tagColor, this.$onItemClick, p0, updateChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
