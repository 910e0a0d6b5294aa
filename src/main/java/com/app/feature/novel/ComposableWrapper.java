/*
 * Restartable composable call with two fixed shapes, each set by its constructor. The ImageVector
 * constructor sets kind 0 and replays toolbarIconButton; the FoodItemState constructor sets kind 1
 * and replays foodItemContainer. Both pass the stored color, enabled flag and callback, and
 * forward changedBits with its low bit set through updateChangedFlags instead of the changed
 * argument.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableWrapper implements Function2 {

    public final int kind;

    public final Object first;

    /**
     * Holds the String label for kind 0 and the ComposableLambda content for kind 1; invoke casts
     * it to match.
     */
    public final Object second;

    public final Function0 callback;

    public final long color;

    public final boolean enabled;

    public final int changedBits;

    public ComposableWrapper(ImageVector imageVector, String label, Function0 callback, long color, boolean enabled, int changedBits) {
        this.kind = 0;
        this.first = imageVector;
        this.second = label;
        this.callback = callback;
        this.color = color;
        this.enabled = enabled;
        this.changedBits = changedBits;
    }

    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                Composer composerObj = (Composer) composer;
                ((Integer) changed).getClass();
                NovelScreenComponents.toolbarIconButton((ImageVector) this.first, (String) this.second, this.callback, this.color, this.enabled, composerObj, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composer;
                ((Integer) changed).getClass();
                // The arguments run item, color, enabled, callback, then content, unlike kind 0,
                // where the label comes before the callback.
                com.zq.zqbao.feature.food.FoodDefaults.foodItemContainer((com.zq.zqbao.feature.food.FoodItemState) this.first, this.color, this.enabled, this.callback, (ComposableLambda) this.second, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return kotlin.Unit.INSTANCE;
        }
    }

    public ComposableWrapper(com.zq.zqbao.feature.food.FoodItemState foodItemState, long color, boolean enabled, Function0 callback, ComposableLambda composableLambda, int changedBits) {
        this.kind = 1;
        this.first = foodItemState;
        this.color = color;
        this.enabled = enabled;
        this.callback = callback;
        this.second = composableLambda;
        this.changedBits = changedBits;
    }
}
