/*
 * Restartable composable call for a ranked book row: kind 0 re-invokes RankingLargeRow and any
 * other kind re-invokes SearchRankBookRow, both with the same rank, book and long value. The
 * callback is stored as L4.c_2 and cast per kind to Function0 or Function1, so the kind must match
 * the callback's arity or invoke throws ClassCastException.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SearchRankBookRowUpdater implements Function2 {
    public final int kind;
    public final int first;
    public final BookItem item;
    public final long value;
    public final kotlin.Function callback;
    public final int changedBits;

    public SearchRankBookRowUpdater(int first, BookItem bookItem, long value, kotlin.Function callback, int changedBits, int kind) {
        this.kind = kind;
        this.first = first;
        this.item = bookItem;
        this.value = value;
        this.callback = callback;
        this.changedBits = changedBits;
    }
    @Override
    public final Object invoke(Object composerObject, Object changed) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerObject;
                ((Integer) changed).intValue();
                NovelScreenComponents.RankingLargeRow(this.first, this.item, this.value, (Function0) this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerObject;
                ((Integer) changed).intValue();
                NovelScreenComponents.SearchRankBookRow(this.first, this.item, this.value, (Function1) this.callback, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
