/*
 * Captures the arguments of one of three composables and replays that call when invoked with a
 * Composer and a changed mask. The constructor sets variant. 0 draws
 * NovelScreenComponents.IndexedBookItem for a BookItem. 1 draws
 * NovelScreenComponents.BookshelfEditActionBar. 2 draws WelfareTabScreen.WelfareTabContent. The
 * itemBook and extraModifier fields hold different types per variant, and invoke casts them back
 * accordingly.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zq.zqbao.feature.fuli.WelfareTabScreen;
import com.zq.zqbao.feature.fuli.WelfareViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NovelScreenLambda implements Function2 {
    public final int variant;
    public final int row;
    public final int column;
    public final boolean enabled;
    public final Function0 onClick;
    /**
     * Holds a BookItem in variant 0, the secondary Function0 in variant 1, or a Modifier.Companion
     * in variant 2.
     */
    public final Object itemBook;
    /**
     * Holds a Function1 in variant 0, a Modifier in variant 1, or the WelfareViewModel in variant
     * 2.
     */
    public final Object extraModifier;
    public final int changedFlags;

    /**
     * Builds variant 1. Its row and column are passed to BookshelfEditActionBar as its first two
     * ints.
     */
    public NovelScreenLambda(int row, int column, boolean enabled, Function0 onClick, Function0 onSecondaryClick, Modifier modifier, int changedFlags) {
        this.variant = 1;
        this.row = row;
        this.column = column;
        this.enabled = enabled;
        this.onClick = onClick;
        this.itemBook = onSecondaryClick;
        this.extraModifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int variant = this.variant;
        Composer composer = (Composer) composerObj;
        Integer changed = (Integer) changedObj;
        switch (variant) {
            case 0:
                // Reads the incoming mask only to force the Integer cast; the captured mask is
                // what gets forwarded.
                changed.intValue();
                // Sets the force bit on the captured mask via the Compose runtime's
                // updateChangedFlags so the replayed call is not skipped.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                NovelScreenComponents.IndexedBookItem((BookItem) this.itemBook, this.row, this.column, this.enabled, this.onClick, (Function1) this.extraModifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                changed.getClass();
                int editBarChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Function0 secondaryAction = (Function0) this.itemBook;
                Modifier modifier = (Modifier) this.extraModifier;
                NovelScreenComponents.BookshelfEditActionBar(this.row, this.column, this.enabled, this.onClick, secondaryAction, modifier, composer, editBarChangedFlags);
                return Unit.INSTANCE;
            // Variant 2 packs its masks differently. column carries the changed mask that gets bit
            // 0 and updateChangedFlags. changedFlags is forwarded untouched as WelfareTabContent's
            // last int. row and enabled go in as its third and fourth arguments.
            default:
                changed.getClass();
                int welfareChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.column | 1);
                WelfareViewModel welfareViewModel = (WelfareViewModel) this.extraModifier;
                int defaultFlags = this.changedFlags;
                WelfareTabScreen.WelfareTabContent((Modifier.Companion) this.itemBook, this.onClick, this.row, this.enabled, welfareViewModel, composer, welfareChangedFlags, defaultFlags);
                return Unit.INSTANCE;
        }
    }

    /**
     * Builds variant 2. The column argument becomes the changed mask in invoke, and changedFlags
     * becomes the trailing unmodified int.
     */
    public NovelScreenLambda(Modifier.Companion companion, Function0 onClick, int row, boolean enabled, WelfareViewModel welfareViewModel, int column, int changedFlags) {
        this.variant = 2;
        this.itemBook = companion;
        this.onClick = onClick;
        this.row = row;
        this.enabled = enabled;
        this.extraModifier = welfareViewModel;
        this.column = column;
        this.changedFlags = changedFlags;
    }

    /**
     * Builds variant 0. Here onAction is stored in extraModifier and later cast back to Function1.
     */
    public NovelScreenLambda(BookItem book, int row, int column, boolean enabled, Function0 onClick, Function1 onAction, int changedFlags) {
        this.variant = 0;
        this.itemBook = book;
        this.row = row;
        this.column = column;
        this.enabled = enabled;
        this.onClick = onClick;
        this.extraModifier = onAction;
        this.changedFlags = changedFlags;
    }
}
