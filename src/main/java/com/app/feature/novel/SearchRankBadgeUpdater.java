/*
 * Restarts the search rank badge: invoke passes the captured rank and colour, the supplied
 * Composer and the stored flags with bit 0 set, normalised by
 * RecomposeScopeImplKt.updateChangedFlags, to NovelScreenComponents.SearchRankBadge.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

public final class SearchRankBadgeUpdater implements Function2 {
    public final int changedFlags;
    public final long color;
    public final int rank;

    public SearchRankBadgeUpdater(int rank, long color, int changedFlags) {
        this.rank = rank;
        this.color = color;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        NovelScreenComponents.SearchRankBadge(this.rank, this.color, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return kotlin.Unit.INSTANCE;
    }
}
