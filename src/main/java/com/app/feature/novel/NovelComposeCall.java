/*
 * Restart lambda shared by four small composables, each of which takes an item, a selection flag,
 * a third argument and change flags. The variant passed to the constructor picks the target: 0
 * calls CatalogGroupRow, 1 NovelOptionRow, 2 rewardTaskCard, and 3 or any other value
 * rewardSlotItem. The fields are untyped, so the caller must pair each variant with the matching
 * item type and third argument. Otherwise the casts in invoke throw ClassCastException.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zq.zqbao.feature.fuli.RewardSlot;
import com.zq.zqbao.feature.fuli.RewardSlotsKt;
import com.zq.zqbao.feature.fuli.RewardTask;
import com.zq.zqbao.feature.fuli.RewardTaskCardsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NovelComposeCall implements Function2 {
    // Selects which composable this restart lambda calls.
    public final int variant;
    /**
     * Holds a CatalogGroup, NovelOption, RewardTask or RewardSlot, depending on the variant.
     */
    public final Object group;
    public final boolean selected;
    /**
     * Despite its name, this holds a Function0 for variant 0, a Function1 for variant 1 and a
     * Modifier for variants 2 and above.
     */
    public final Object onClick;
    public final int changed;

    public NovelComposeCall(Object group, boolean selected, Object onClick, int changed, int variant) {
        this.variant = variant;
        this.group = group;
        this.selected = selected;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int variant = this.variant;
        Composer composer = (Composer) o;
        // The cast, and the intValue or getClass call on num, fail early when the second argument
        // is null or not an Integer. Its value is not otherwise used.
        Integer num = (Integer) o1;
        switch (variant) {
            case 0:
                {
                    num.intValue();
                    // Example: changed flags of 6 become 7 before updateChangedFlags. This sets
                    // bit 0, so the replayed call is forced.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    NovelScreensKt.CatalogGroupRow((CatalogGroup) this.group, this.selected, (Function0) this.onClick, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    num.intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    NovelScreensKt.NovelOptionRow((NovelOption) this.group, this.selected, (Function1) this.onClick, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    num.getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    boolean selected = this.selected;
                    Modifier modifier = (Modifier) this.onClick;
                    RewardTaskCardsKt.rewardTaskCard((RewardTask) this.group, selected, modifier, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    num.getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    boolean selected = this.selected;
                    Modifier modifier = (Modifier) this.onClick;
                    RewardSlotsKt.rewardSlotItem((RewardSlot) this.group, selected, modifier, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
