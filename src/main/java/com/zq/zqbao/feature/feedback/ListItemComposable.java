/*
 * Restart lambda that redraws one list item through FeedbackScreens.listItem, using the captured
 * items, index, click handler and change flags.
 */
package com.zq.zqbao.feature.feedback;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ListItemComposable implements Function2 {
    /**
     * Selects the branch in invoke; both branches make the same call, so its value does not change
     * the result.
     */
    public final int kind;
    /**
     * Snapshot state list, so changes to it are observed by Compose readers.
     */
    public final SnapshotStateList items;
    public final int index;
    public final Function0 onClick;
    public final int changedFlags;

    public ListItemComposable(SnapshotStateList items, int index, Function0 onClick, int changedFlags, int kind) {
        this.kind = kind;
        this.items = items;
        this.index = index;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Kind 0 and every other kind reach the same listItem call with identical arguments.
        switch (kind) {
            case 0:
                ((Integer) changed).intValue();
                // The incoming int is ignored; the stored flags get their lowest bit set and go
                // through updateChangedFlags.
                int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                FeedbackScreens.listItem(this.items, this.index, this.onClick, (Composer) composer, $changed);
                return Unit.INSTANCE;
            default:
                ((Integer) changed).intValue();
                int $changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                FeedbackScreens.listItem(this.items, this.index, this.onClick, (Composer) composer, $changed2);
                return Unit.INSTANCE;
        }
    }
}
