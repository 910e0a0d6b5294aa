/*
 * Replays a book composable that takes one BookItem and one action callback, against the Composer
 * passed to invoke. Mode 0 calls NovelScreenComponents.scoreBook and any other mode calls
 * SearchBookRow. Both get the same two arguments, so one holder serves both.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RouteActionComposable implements Function2 {
    public final int mode;
    public final int changed;
    public final Function0 onAction;
    public final BookItem state;

    public RouteActionComposable(BookItem state, Function0 onAction, int changed, int mode) {
        this.mode = mode;
        this.state = state;
        this.onAction = onAction;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (mode) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // changed | 1 sets the force bit. The second invoke argument is never consulted.
                NovelScreenComponents.scoreBook(this.state, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                NovelScreenComponents.SearchBookRow(this.state, this.onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
