/*
 * Restarts a ranking filter chip: invoke passes the captured label, selected state, both colours,
 * border width and click callback, with the supplied Composer, to
 * NovelScreenComponents.rankingFilterChip.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NovelComposeTextAction implements Function2 {
    public final int changedFlags;
    public final String label;
    public final float borderWidth;
    public final Function0 onClick;
    /**
     * Passed through together with both colours; this class never chooses between selectedColor
     * and unselectedColor itself.
     */
    public final boolean selected;
    public final long selectedColor;
    public final long unselectedColor;

    public NovelComposeTextAction(String label, boolean selected, long selectedColor, long unselectedColor, float borderWidth, Function0 onClick, int changedFlags) {
        this.label = label;
        this.selected = selected;
        this.selectedColor = selectedColor;
        this.unselectedColor = unselectedColor;
        this.borderWidth = borderWidth;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The flag argument is the stored flags with bit 0 set, normalised by
        // RecomposeScopeImplKt.updateChangedFlags so the restarted chip runs again.
        NovelScreenComponents.rankingFilterChip(this.label, this.selected, this.selectedColor, this.unselectedColor, this.borderWidth, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return kotlin.Unit.INSTANCE;
    }
}
