/*
 * Restart callback for the taskCard composable. It captures every argument of one taskCard call.
 * When invoked with a Composer, it calls taskCard again with the same task, title, theme, style,
 * index, color and callbacks.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zq.zqbao.data.remote.model.FuliTaskItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TaskCardComposable implements Function2 {
    public final long $backgroundColor;
    public final Function0 $onActionClick;
    public final Function2 $onCardClick;
    public final Function1 $onClose;
    public final Function1 $onNavigate;
    public final Function1 $onToggleExpanded;
    public final FuliTaskItem $task;
    public final String $title;
    public final int $$changed;
    public final SortOrder $theme;
    public final FilterConfig $style;
    public final int $index;
    public final Function3 $shape;
    public final int $$default;

    /**
     * Parameters come in the same order taskCard takes them, and each is stored as given. The
     * SortOrder and FilterConfig arguments land in $theme and $style.
     */
    public TaskCardComposable(FuliTaskItem fuliTaskItem, String str, SortOrder sortOrder, FilterConfig filterConfig, int i, long j, Function1 function1, Function2 function2, Function1 function12, Function0 function0, Function3 function3, Function1 function13, int i2, int i3) {
        this.$task = fuliTaskItem;
        this.$title = str;
        this.$theme = sortOrder;
        this.$style = filterConfig;
        this.$index = i;
        this.$backgroundColor = j;
        this.$onClose = function1;
        this.$onCardClick = function2;
        this.$onNavigate = function12;
        this.$onActionClick = function0;
        this.$shape = function3;
        this.$onToggleExpanded = function13;
        this.$$changed = i2;
        this.$$default = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // $$changed gets its lowest bit set before updateChangedFlags. $$default is passed
        // as is, so the default mask from the first call is reused.
        FuliComposeScreens.taskCard(this.$task, this.$title, this.$theme, this.$style, this.$index, this.$backgroundColor, this.$onClose, this.$onCardClick, this.$onNavigate, this.$onActionClick, this.$shape, this.$onToggleExpanded, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return kotlin.Unit.INSTANCE;
    }
}
