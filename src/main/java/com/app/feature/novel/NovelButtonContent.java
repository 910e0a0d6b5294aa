/*
 * Compose restart lambda for NovelAppScreen. It captures the screen's modifier, text, callbacks,
 * flags and NovelViewModel, so the whole screen can be composed again with the same arguments when
 * its scope restarts.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NovelButtonContent implements Function2 {
    public final Modifier modifier;
    public final String text;
    /**
     * The field names are used only to carry values. The argument order in the NovelAppScreen call
     * decides what each value means.
     */
    public final Function1 onValueChange;
    public final Function0 onClick;
    public final boolean enabled;
    public final boolean checked;
    public final Function0 onLongClick;
    public final Function1 onSelect;
    /**
     * The view model is passed through as the ninth argument of NovelAppScreen.
     */
    public final NovelViewModel state;
    public final int flags;

    public NovelButtonContent(Modifier modifier,
            String text,
            Function1 onValueChange,
            Function0 onClick,
            boolean enabled,
            boolean checked,
            Function0 onLongClick,
            Function1 onSelect,
            NovelViewModel state,
            int flags) {
        this.modifier = modifier;
        this.text = text;
        this.onValueChange = onValueChange;
        this.onClick = onClick;
        this.enabled = enabled;
        this.checked = checked;
        this.onLongClick = onLongClick;
        this.onSelect = onSelect;
        this.state = state;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        int $changed;
        int $changed1;

        // Adds the force bit (1) to the captured flags before updateChangedFlags, so the restart
        // is treated as forced.
        $changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        // The same adjusted word is what gets passed. The changedFlags argument of invoke is
        // ignored.
        $changed1 = $changed;

        NovelScreensKt.NovelAppScreen(this.modifier, this.text, this.onValueChange, this.onClick, this.enabled, this.checked, this.onLongClick, this.onSelect,
                this.state, (Composer)composer, $changed1);

        return Unit.INSTANCE;
    }
}
