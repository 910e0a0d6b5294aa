/*
 * Compose restart lambda for ReaderMiniButton. It captures the button's text, enabled state,
 * timeout, selection and click callback, so the button can be drawn again with the same values
 * when its scope recomposes.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NovelOptionContent implements Function2 {
    public final String text;
    public final boolean enabled;
    public final long timeoutMillis;
    public final boolean selected;
    public final Function0 onClick;
    public final int flags;

    public NovelOptionContent(String text,
            boolean enabled,
            long timeoutMillis,
            boolean selected,
            Function0 onClick,
            int flags) {
        this.text = text;
        this.enabled = enabled;
        this.timeoutMillis = timeoutMillis;
        this.selected = selected;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        int $changed;

        // Adds the force bit (1) to the captured flags before updateChangedFlags, so the restarted
        // call is treated as forced.
        $changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);

        // The incoming changedFlags argument is not used. Only the captured flags reach the
        // button.
        NovelScreensKt.ReaderMiniButton(this.text, this.enabled, this.timeoutMillis, this.selected, this.onClick, (Composer)composer, $changed);

        return Unit.INSTANCE;
    }
}
