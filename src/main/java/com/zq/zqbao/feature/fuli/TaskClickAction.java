/*
 * Zero-argument click handler that passes its captured FuliTaskItem to the captured $onTaskClick
 * and returns L4.z.a.
 */
package com.zq.zqbao.feature.fuli;

import com.zq.zqbao.data.remote.model.FuliTaskItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class TaskClickAction implements Function0 {
    public final int kind;
    public final FuliTaskItem $task$inlined;
    public final Function1 $onTaskClick;

    /**
     * Arguments arrive as callback, task, kind. kind is stored, but every branch makes the same
     * call, including the default for values outside 0 to 3. So handlers built with kinds 0 and 7
     * behave identically.
     */
    public TaskClickAction(Function1 function1, FuliTaskItem fuliTaskItem, int i) {
        this.kind = i;
        this.$onTaskClick = function1;
        this.$task$inlined = fuliTaskItem;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.$onTaskClick.invoke(this.$task$inlined);
                return kotlin.Unit.INSTANCE;
            case 1:
                this.$onTaskClick.invoke(this.$task$inlined);
                return kotlin.Unit.INSTANCE;
            case 2:
                this.$onTaskClick.invoke(this.$task$inlined);
                return kotlin.Unit.INSTANCE;
            case 3:
                this.$onTaskClick.invoke(this.$task$inlined);
                return kotlin.Unit.INSTANCE;
            default:
                this.$onTaskClick.invoke(this.$task$inlined);
                return kotlin.Unit.INSTANCE;
        }
    }
}
