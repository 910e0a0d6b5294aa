/*
 * Captures the arguments of NovelScreensKt.bookshelfMoreBottomSheet so that a (Composer, Integer)
 * call can show the sheet again with the same values. These are a BookItem, its ReadProgress and
 * BookshelfSource, two display flags and five callbacks. invoke ignores its Integer argument and sets
 * the low bit of the stored mask before calling updateChangedFlags.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NovelReaderContent implements Function2 {
    public final int $$changed;
    public final Function0 $onBack;
    public final Function0 $onCategories;
    public final Function0 $onFont;
    public final Function0 $onSearch;
    public final Function0 $onDismiss;
    public final boolean $showFullscreen;
    public final boolean $showToolbar;
    public final BookItem $state;
    public final ReadProgress $viewState;
    public final BookshelfSource $source;

    /**
     * The five Function0 arguments map to $onCategories, $onBack, $onSearch, $onFont and
     * $onDismiss in that order and are forwarded in the same order. Because they share a type, a
     * swap still compiles but wires the wrong action.
     */
    public NovelReaderContent(BookItem bookItem, ReadProgress readProgress, BookshelfSource bookSource, boolean z, boolean z2, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function0 function05, int i) {
        this.$state = bookItem;
        this.$viewState = readProgress;
        this.$source = bookSource;
        this.$showToolbar = z;
        this.$showFullscreen = z2;
        this.$onCategories = function0;
        this.$onBack = function02;
        this.$onSearch = function03;
        this.$onFont = function04;
        this.$onDismiss = function05;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer p0 = (Composer) obj;
        ((Integer) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        NovelScreensKt.bookshelfMoreBottomSheet(this.$state, this.$viewState, this.$source, this.$showToolbar, this.$showFullscreen, this.$onCategories, this.$onBack, this.$onSearch, this.$onFont, this.$onDismiss, p0, updateChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
