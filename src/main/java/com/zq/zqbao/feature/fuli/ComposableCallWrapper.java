/*
 * Holds every argument of FuliCardKt.filterPanel so the call can be made again with only a
 * Composer and a changed mask. invoke unboxes and ignores the changed argument. It passes the
 * captured values unchanged, in constructor order, and adds changedFlags with bit 1 set, after
 * updateChangedFlags, as the last argument. flags is an ordinary filterPanel argument, not that
 * mask.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableCallWrapper implements Function2 {
    public final Modifier modifier;
    /**
     * config holds the SortOrder argument and state holds the FilterConfig argument, despite what
     * the names suggest.
     */
    public final SortOrder config;
    public final FilterConfig state;
    public final int flags;
    public final long id;
    public final Function1 onSelect;
    public final Function1 onChange;
    public final Function1 onValue;
    public final Function2 content;
    public final int changedFlags;

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        // Example: a changedFlags of 2 goes to updateChangedFlags as 3.
        FuliCardKt.filterPanel(this.modifier, this.config, this.state, this.flags, this.id, this.onSelect, this.onChange, this.onValue, this.content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }

    public ComposableCallWrapper(Modifier modifier, SortOrder sortOrder, FilterConfig filterConfig, int flags, long id, Function1 onSelect, Function1 onChange, Function1 onValue, Function2 content, int changedFlags) {
        this.modifier = modifier;
        this.config = sortOrder;
        this.state = filterConfig;
        this.flags = flags;
        this.id = id;
        this.onSelect = onSelect;
        this.onChange = onChange;
        this.onValue = onValue;
        this.content = content;
        this.changedFlags = changedFlags;
    }
}
