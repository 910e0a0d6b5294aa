/*
 * Holds the arguments of one of two composable calls and replays that call when invoked with a
 * Composer and a changed mask, returning Unit. The constructor used fixes variant: the ArrayList
 * constructor sets 0, and invoke then calls NovelScreenComponents.HistoryGridSection; the String
 * constructor sets 1, and invoke calls NovelScreenComponents.ReaderTopBar. The two shapes share
 * fields, so invoke casts each field back to the type its constructor stored.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Set;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NovelShelfComposable implements Function2 {
    public final int variant;
    /**
     * Holds the ArrayList of items in variant 0 and the title String in variant 1, so it is typed
     * Serializable.
     */
    public final Serializable content;
    public final long timestamp;
    public final boolean selectionEnabled;
    public final Function onSelect;
    public final Function onLongPress;
    public final Function onDelete;
    public final Function onOpen;
    public final Function onDismiss;
    /**
     * Holds a Set in variant 0 but the extra Function0 in variant 1. The default branch of invoke
     * casts it to Function0.
     */
    public final Object selectedIds;
    /**
     * The changed mask captured at construction. invoke sets bit 0 on it before passing it on,
     * instead of using the mask it receives.
     */
    public final int changedFlags;

    public NovelShelfComposable(String title, long timestamp, boolean selectionEnabled, Function2 onSelect, Function2 onLongPress, Function0 onDelete, Function0 onOpen, Function0 onDismiss, Function0 onExtra, int changedFlags) {
        this.variant = 1;
        this.content = title;
        this.timestamp = timestamp;
        this.selectionEnabled = selectionEnabled;
        this.onSelect = onSelect;
        this.onLongPress = onLongPress;
        this.onDelete = onDelete;
        this.onOpen = onOpen;
        this.onDismiss = onDismiss;
        this.selectedIds = onExtra;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // Any variant other than 0 goes to the ReaderTopBar branch. Only the two constructors set
        // the value, so in practice that is 1.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).getClass();
                // Bit 0 of a Compose changed mask is the force flag. Setting it and passing the
                // mask through the runtime's updateChangedFlags makes the replayed call recompose
                // instead of skipping.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ArrayList items = (ArrayList) this.content;
                Function1 deleteAction = (Function1) this.onDelete;
                Function1 openAction = (Function1) this.onOpen;
                Function1 dismissAction = (Function1) this.onDismiss;
                // Argument order differs from the constructor: timestamp comes before onSelect,
                // and selectionEnabled before selectedIds. Each field is cast to the Function1 and
                // Set types that the ArrayList constructor stored.
                NovelScreenComponents.HistoryGridSection(items, this.timestamp, (Function1) this.onSelect, this.selectionEnabled, (Set) this.selectedIds, (Function1) this.onLongPress, deleteAction, openAction, dismissAction, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer topBarComposer = (Composer) composerObj;
                ((Integer) changedObj).getClass();
                int topBarChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Function0 dismissCallback = (Function0) this.onDismiss;
                Function0 extraCallback = (Function0) this.selectedIds;
                // Passes onSelect and onLongPress as Function2 and the other callbacks as
                // Function0, matching what the String constructor stored.
                NovelScreenComponents.ReaderTopBar((String) this.content, this.timestamp, this.selectionEnabled, (Function2) this.onSelect, (Function2) this.onLongPress, (Function0) this.onDelete, (Function0) this.onOpen, dismissCallback, extraCallback, topBarComposer, topBarChangedFlags);
                return Unit.INSTANCE;
        }
    }

    public NovelShelfComposable(ArrayList items, long timestamp, Function1 onSelect, boolean selectionEnabled, Set selectedIds, Function1 onLongPress, Function1 onDelete, Function1 onOpen, Function1 onDismiss, int changedFlags) {
        this.variant = 0;
        this.content = items;
        this.timestamp = timestamp;
        this.onSelect = onSelect;
        this.selectionEnabled = selectionEnabled;
        this.selectedIds = selectedIds;
        this.onLongPress = onLongPress;
        this.onDelete = onDelete;
        this.onOpen = onOpen;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }
}
