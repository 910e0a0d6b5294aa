/*
 * Restart lambda that calls one of two chip-style composables again with the arguments captured at
 * construction, so Compose can recompose that call alone. The constructor used fixes variant: the
 * first gives 0 and readerChapterPill, and the second gives 1 and SelectableChip. Both pass the
 * same label, click handler, chrome colour value and selection.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NovelComposeAction implements Function2 {
    // Selects which composable this restart lambda calls.
    public final int variant;
    public final String label;
    public final Function0 onClick;
    public final long chrome;
    public final boolean selected;
    /**
     * Change flags of the original call. Before each replay they are ORed with 1 and passed
     * through updateChangedFlags.
     */
    public final int changed;

    public NovelComposeAction(String label, Function0 onClick, long chrome, boolean selected, int changed) {
        this.variant = 0;
        this.label = label;
        this.onClick = onClick;
        this.chrome = chrome;
        this.selected = selected;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    NovelScreensKt.readerChapterPill(this.label, this.chrome, this.onClick, this.selected, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).intValue();
                    NovelScreensKt.SelectableChip(this.label, this.chrome, this.onClick, this.selected, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * The reordered parameters keep this signature distinct from the first constructor, which
     * takes the same types. This one sets variant 1, which routes invoke to SelectableChip.
     */
    public NovelComposeAction(String label, boolean selected, long chrome, Function0 onClick, int changed) {
        this.variant = 1;
        this.label = label;
        this.selected = selected;
        this.chrome = chrome;
        this.onClick = onClick;
        this.changed = changed;
    }
}
