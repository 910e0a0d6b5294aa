/*
 * Replays a NovelScreenComponents.phoenixRankBoard call against the Composer given to invoke,
 * using the stored items, selection, select callback and retry callback. The second invoke
 * argument is never read. What reaches the callee is the stored changed value with its low bit
 * forced on. Both mode cases make the same call.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListSelectionComposable implements Function2 {
    public final int mode;
    public final int changed;
    public final Function1 onSelect;
    public final Function0 onRetry;
    /**
     * Stored by reference, so any changes the owner makes to this list are visible when the call
     * is replayed.
     */
    public final List items;
    public final List selection;

    public ListSelectionComposable(List items, List selection, Function1 onSelect, Function0 onRetry, int changed, int mode) {
        this.mode = mode;
        this.items = items;
        this.selection = selection;
        this.onSelect = onSelect;
        this.onRetry = onRetry;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (mode) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // changed | 1 turns on the force bit, so the board body runs even when items and
                // selection equal those of the last call. For example, with changed = 0 the callee
                // gets updateChangedFlags(1).
                NovelScreenComponents.phoenixRankBoard(this.items, this.selection, this.onSelect, this.onRetry, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                NovelScreenComponents.phoenixRankBoard(this.items, this.selection, this.onSelect, this.onRetry, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
