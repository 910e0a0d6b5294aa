/*
 * Restart callback for two task-row composables, with kind set by whichever constructor is used.
 * Kind 0 replays taskItem and kind 1 replays compactTaskItem. Each replays with the same modifier,
 * task, theme, style, index, color and callbacks it captured.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zq.zqbao.data.remote.model.FuliTaskItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TaskItemComposable implements Function2 {
    public final int kind;
    public final Modifier $this_composable;
    public final FuliTaskItem $task;
    public final SortOrder $theme;
    public final FilterConfig $style;
    public final int $index;
    public final long $cornerColor;
    public final Function1 $onDrag;
    public final Function1 $onDragStart;
    /**
     * Holds a Function3 when kind is 0 and a Function1 when kind is 1. invoke casts it back to the
     * type its own constructor stored.
     */
    public final kotlin.Function $onDragEnd;
    public final Function0 $onActionClick;
    public final Function2 $bottomContent;
    public final int $$changed;
    public final int $$default;

    /**
     * The Function2 argument goes to $bottomContent and the second Function1 to $onDragStart. This
     * is the order taskItem receives them in, and it differs from the other constructor.
     */
    public TaskItemComposable(Modifier modifier, FuliTaskItem fuliTaskItem, SortOrder sortOrder, FilterConfig filterConfig, int i, long j, Function1 function1, Function2 function2, Function1 function12, Function3 function13, Function0 function0, int i2, int i3) {
        this.kind = 0;
        this.$this_composable = modifier;
        this.$task = fuliTaskItem;
        this.$theme = sortOrder;
        this.$style = filterConfig;
        this.$index = i;
        this.$cornerColor = j;
        this.$onDrag = function1;
        this.$bottomContent = function2;
        this.$onDragStart = function12;
        this.$onDragEnd = function13;
        this.$onActionClick = function0;
        this.$$changed = i2;
        this.$$default = i3;
    }

    /**
     * Takes a Modifier.Companion rather than any Modifier, which is what lets invoke cast
     * $this_composable back for compactTaskItem. Here $bottomContent is passed last.
     */
    public TaskItemComposable(Modifier.Companion companion, FuliTaskItem fuliTaskItem, SortOrder sortOrder, FilterConfig filterConfig, int i, long j, Function1 function1, Function1 function12, Function1 function13, Function0 function0, Function2 function2, int i2, int i3) {
        this.kind = 1;
        this.$this_composable = companion;
        this.$task = fuliTaskItem;
        this.$theme = sortOrder;
        this.$style = filterConfig;
        this.$index = i;
        this.$cornerColor = j;
        this.$onDrag = function1;
        this.$onDragStart = function12;
        this.$onDragEnd = function13;
        this.$onActionClick = function0;
        this.$bottomContent = function2;
        this.$$changed = i2;
        this.$$default = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Argument order follows the kind 0 constructor. $$changed has its lowest bit set
                // before updateChangedFlags, and $$default is passed through as captured.
                FuliComposeScreens.taskItem(this.$this_composable, this.$task, this.$theme, this.$style, this.$index, this.$cornerColor, this.$onDrag, this.$bottomContent, this.$onDragStart, (Function3) this.$onDragEnd, this.$onActionClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Both casts succeed only because the kind 1 constructor stored a
                // Modifier.Companion and a Function1.
                FuliComposeScreens.compactTaskItem((Modifier.Companion) this.$this_composable, this.$task, this.$theme, this.$style, this.$index, this.$cornerColor, this.$onDrag, this.$onDragStart, (Function1) this.$onDragEnd, this.$onActionClick, this.$bottomContent, composer2, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
                return kotlin.Unit.INSTANCE;
        }
    }
}
