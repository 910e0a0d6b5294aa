/*
 * Holds every argument of FuliCardKt.filterSection so the call can be made again with only a
 * Composer and a changed mask. invoke ignores the changed argument and derives two masks from the
 * stored ones. flagsA gets bit 1 set before updateChangedFlags, while flagsB goes through
 * updateChangedFlags unchanged. All other captured values are passed in constructor order; flags
 * and id are ordinary filterSection arguments, not masks.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableParamsWrapper implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final List items;
    public final String subtitle;
    /**
     * config holds the SortOrder argument and state holds the FilterConfig argument.
     */
    public final SortOrder config;
    public final FilterConfig state;
    public final int flags;
    public final long id;
    public final Function1 onSelect;
    public final Function2 content;
    public final Function1 onChange;
    public final Function0 onClick;
    public final Function3 onAction;
    public final Function1 onValue;
    public final int flagsA;
    public final int flagsB;

    @Override
    public final Object invoke(Object obj, Object changed) {
        Composer composer = (Composer) obj;
        ((Integer) changed).intValue();
        // Example: a flagsA of 4 reaches updateChangedFlags as 5, while a flagsB of 4 reaches it
        // as 4.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flagsA | 1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flagsB);
        String str = this.title;
        List list = this.items;
        String str2 = this.subtitle;
        FuliCardKt.filterSection(this.modifier, str, list, str2, this.config, this.state, this.flags, this.id, this.onSelect, this.content, this.onChange, this.onClick, this.onAction, this.onValue, composer, updateChangedFlags, updateChangedFlags2);
        return Unit.INSTANCE;
    }

    public ComposableParamsWrapper(Modifier modifier, String title, List items, String subtitle, SortOrder sortOrder, FilterConfig filterConfig, int flags, long id, Function1 onSelect, Function2 content, Function1 onChange, Function0 onClick, Function3 onAction, Function1 onValue, int flagsA, int flagsB) {
        this.modifier = modifier;
        this.title = title;
        this.items = items;
        this.subtitle = subtitle;
        this.config = sortOrder;
        this.state = filterConfig;
        this.flags = flags;
        this.id = id;
        this.onSelect = onSelect;
        this.content = content;
        this.onChange = onChange;
        this.onClick = onClick;
        this.onAction = onAction;
        this.onValue = onValue;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }
}
