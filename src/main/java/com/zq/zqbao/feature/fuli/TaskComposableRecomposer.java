/*
 * Restart callback shared by three task buttons. Kind 0 replays taskActionButton, kind 1 replays
 * taskStatusButton, and any other kind replays taskGuideButton. Each gets the captured task, click
 * callback and changed flags.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zq.zqbao.data.remote.model.FuliTaskItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TaskComposableRecomposer implements Function2 {
    public final int kind;
    public final int $$changed;
    public final Function1 $onClick;
    public final FuliTaskItem $task;

    /**
     * Arguments arrive as task, callback, changed flags, kind. So (task, cb, 6, 1) stores 6 in
     * $$changed and later redraws taskStatusButton.
     */
    public TaskComposableRecomposer(FuliTaskItem fuliTaskItem, Function1 function1, int i, int i2) {
        this.kind = i2;
        this.$task = fuliTaskItem;
        this.$onClick = function1;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Read once before the switch, since every branch passes it on with its lowest bit set, so
        // 6 becomes 7.
        int i = this.$$changed;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                FuliComposeScreens.taskActionButton(this.$task, this.$onClick, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return kotlin.Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                FuliComposeScreens.taskStatusButton(this.$task, this.$onClick, composer2, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                FuliComposeScreens.taskGuideButton(this.$task, this.$onClick, composer3, RecomposeScopeImplKt.updateChangedFlags(i | 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
