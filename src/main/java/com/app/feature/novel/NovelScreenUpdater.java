/*
 * Restart lambda that calls one of two large composables again with the eleven values it captured.
 * Variant 0 comes from the first constructor and calls NovelListContent with a modifier, a list
 * state and an item list. Variant 1 comes from the second and calls foodEntryCard with an entry
 * and its screen state. The generic fields subject, state, extra, onPrimaryAction and
 * onSecondaryAction hold different types in each variant and are cast back in invoke. Each
 * constructor and its matching switch branch must therefore agree on what goes in which field.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zq.zqbao.feature.food.FoodEntry;
import com.zq.zqbao.feature.food.FoodScreenState;
import com.zq.zqbao.feature.food.FoodScreensKt;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NovelScreenUpdater implements Function2 {
    // Selects which composable this restart lambda calls.
    public final int variant;
    /**
     * Holds a Modifier for variant 0 and a FoodEntry for variant 1.
     */
    public final Object subject;
    public final Object state;
    /**
     * Holds the item List for variant 0 and a Function0 action for variant 1.
     */
    public final Object extra;
    public final boolean enabled;
    public final Function0 onClick;
    public final Function1 onSelect;
    /**
     * Typed as Function so that it can hold a Function1 in variant 0 and a Function0 in variant 1.
     * onSecondaryAction follows the same rule.
     */
    public final Function onPrimaryAction;
    public final Function0 onDismiss;
    public final Function0 onConfirm;
    public final Function onSecondaryAction;
    public final int changed;

    public NovelScreenUpdater(Modifier modifier, NovelListState listState, List list, boolean enabled, Function0 onClick,
            Function1 onSelect, Function1 onPrimaryAction, Function0 onDismiss, Function0 onConfirm,
            Function1 onSecondaryAction, int changed) {
        this.variant = 0;
        this.subject = modifier;
        this.state = listState;
        this.extra = list;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onSelect = onSelect;
        this.onPrimaryAction = onPrimaryAction;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.onSecondaryAction = onSecondaryAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    // Bit 0 is ORed in before updateChangedFlags so that the replayed call
                    // recomposes instead of skipping.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    NovelScreensKt.NovelListContent((Modifier) subject, (NovelListState) state, (List) extra, enabled,
                            onClick, onSelect, (Function1) onPrimaryAction, onDismiss, onConfirm,
                            (Function1) onSecondaryAction, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                    // Arguments follow the second constructor's order, not the field order. extra
                    // is passed as the action before onSelect, and onPrimaryAction and
                    // onSecondaryAction are cast to Function0.
                    FoodScreensKt.foodEntryCard((FoodEntry) subject, (FoodScreenState) state, enabled, onClick,
                            onDismiss, onConfirm, (Function0) extra, onSelect, (Function0) onPrimaryAction,
                            (Function0) onSecondaryAction, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }

    public NovelScreenUpdater(FoodEntry entry, FoodScreenState screenState, boolean enabled, Function0 onClick,
            Function0 onDismiss, Function0 onConfirm, Function0 action, Function1 onSelect,
            Function0 onPrimaryAction, Function0 onSecondaryAction, int changed) {
        this.variant = 1;
        this.subject = entry;
        this.state = screenState;
        this.enabled = enabled;
        this.onClick = onClick;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.extra = action;
        this.onSelect = onSelect;
        this.onPrimaryAction = onPrimaryAction;
        this.onSecondaryAction = onSecondaryAction;
        this.changed = changed;
    }
}
