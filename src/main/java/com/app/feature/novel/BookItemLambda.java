/*
 * Replays one of two book composables with a captured set of arguments when invoked with a
 * Composer and a changed mask. Variant 0 comes from the constructor taking a subtitle String and
 * draws NovelScreenComponents.BookshelfBookListRow. Variant 1 comes from the constructor taking a
 * Modifier and draws NovelScreenComponents.BookshelfBookGridItem. Both receive the same book,
 * title, flags and three callbacks. The extra field holds the subtitle or the Modifier and is cast
 * back by variant.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BookItemLambda implements Function2 {
    public final int variant;
    public final BookItem book;
    public final String title;
    /**
     * The subtitle String in variant 0 and the Modifier in variant 1.
     */
    public final Object extra;
    public final boolean selected;
    public final boolean enabled;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function0 onDismiss;
    public final int changedFlags;

    /**
     * Builds variant 1, the grid item; the modifier parameter is stored in extra.
     */
    public BookItemLambda(BookItem book, String title, boolean selected, boolean enabled, Function0 onClick, Function0 onLongClick, Function0 onDismiss, Modifier modifier, int changedFlags) {
        this.variant = 1;
        this.book = book;
        this.title = title;
        this.selected = selected;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDismiss = onDismiss;
        this.extra = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // Sets bit 0 of the captured mask and refreshes it via updateChangedFlags, so the
                // replayed row recomposes.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // The list row takes the subtitle right after the title, before selected and
                // enabled.
                NovelScreenComponents.BookshelfBookListRow(this.book, this.title, (String) this.extra, this.selected, this.enabled, this.onClick, this.onLongClick, this.onDismiss, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer gridComposer = (Composer) composerObj;
                ((Integer) changedObj).getClass();
                int gridChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                BookItem bookItem = this.book;
                Function0 dismissAction = this.onDismiss;
                Modifier modifier = (Modifier) this.extra;
                // The grid item takes the Modifier last, after the three callbacks, unlike the
                // list row, which places its extra value third.
                NovelScreenComponents.BookshelfBookGridItem(bookItem, this.title, this.selected, this.enabled, this.onClick, this.onLongClick, dismissAction, modifier, gridComposer, gridChangedFlags);
                return Unit.INSTANCE;
        }
    }

    /**
     * Builds variant 0, the list row; subtitle is stored in extra.
     */
    public BookItemLambda(BookItem book, String title, String subtitle, boolean selected, boolean enabled, Function0 onClick, Function0 onLongClick, Function0 onDismiss, int changedFlags) {
        this.variant = 0;
        this.book = book;
        this.title = title;
        this.extra = subtitle;
        this.selected = selected;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }
}
