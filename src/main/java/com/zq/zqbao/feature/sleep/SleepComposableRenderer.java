/*
 * A single Function2 over (Composer, Integer) that calls one of eleven composables, chosen by
 * mode, passing the two stored arguments, the composer and the stored changed flags. Those
 * composables cover the sleep, vitality, walker and WeChat group screens. Each call passes changed
 * with its lowest bit set, through RecomposeScopeImplKt.updateChangedFlags, which is the shape of
 * a restart block that re-invokes a composable. first and second are typed Object and cast per
 * case, so the constructor's caller must pair the mode with arguments of the matching types.
 */
package com.zq.zqbao.feature.sleep;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import ad.callback.ActionReference;

import com.zq.zqbao.feature.agent.DispatchAction;
import com.zq.zqbao.feature.vitality.VitalityComposables;
import com.zq.zqbao.feature.vitality.VitalityParams;
import com.zq.zqbao.feature.walker.WalkerComposables;
import com.zq.zqbao.feature.walker.WalkerEventState;
import com.zq.zqbao.feature.walker.WalkerFrameState;
import com.zq.zqbao.feature.walker.WalkerSessionState;
import com.zq.zqbao.feature.wechatgroup.WechatGroupComposables;
import com.zq.zqbao.feature.wechatgroup.WechatGroupState;

import content.SleepContentComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import resources.ResourceStrings;

public final class SleepComposableRenderer implements Function2 {
    /**
     * This value picks the case in invoke: 0 to 9 select specific composables, and any other value
     * falls to the WechatGroupScreen call.
     */
    public final int mode;
    /**
     * What this holds depends on mode: for example, SleepActions in modes 0 and 4,
     * SleepScreenState in mode 1 and a String in mode 9.
     */
    public final Object second;
    public final Object first;
    /**
     * These are the changed flags captured at construction. invoke never changes the field itself
     * and sets the lowest bit only in the value it passes on.
     */
    public final int changed;

    /**
     * This form always selects mode 1 (SleepLayout) and stores the screen state as second and the
     * metrics as first, matching the casts in case 1.
     */
    public SleepComposableRenderer(SleepScreenState sleepScreenState, SleepDesignMetrics sleepDesignMetrics, int i) {
        this.mode = 1;
        this.second = sleepScreenState;
        this.first = sleepDesignMetrics;
        this.changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        Composer composer = (Composer) obj;
        // The Integer is not used to choose a case. Each case only touches it through intValue or
        // getClass, either of which throws NullPointerException on null.
        Integer num = (Integer) obj2;
        switch (i) {
            case 0:
                num.intValue();
                // For example, an instance with mode 0 and changed 6 calls SleepMainContent with
                // updateChangedFlags(6 | 1), that is, updateChangedFlags(7).
                SleepMainComposables.SleepMainContent((SleepDesignMetrics) this.first, (SleepActions) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                num.intValue();
                SleepLayoutComposables.SleepLayout((SleepScreenState) this.second, (SleepDesignMetrics) this.first, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                num.getClass();
                // Here second must be an ActionReference, unlike the SleepActions used in modes 0
                // and 4.
                SleepPanelComposables.SleepPanel((SleepDesignMetrics) this.first, (ActionReference) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 3:
                num.getClass();
                // The SleepScreen target is reached through ResourceStrings, with first cast to
                // Function0 and second to SleepViewModel.
                ResourceStrings.SleepScreen((Function0) this.first, (SleepViewModel) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 4:
                num.intValue();
                SleepContentComposables.SleepContent((SleepUiState) this.first, (SleepActions) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 5:
                num.getClass();
                VitalityComposables.VitalityScreen((Function0) this.first, (VitalityParams) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 6:
                num.intValue();
                // Walker modes 6 to 9 all take a WalkerSessionState, as second in mode 6 and as
                // first in modes 7 to 9.
                WalkerComposables.WalkerEventContent((WalkerEventState) this.first, (WalkerSessionState) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 7:
                num.intValue();
                WalkerComposables.WalkerFrameContent((WalkerSessionState) this.first, (WalkerFrameState) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 8:
                num.getClass();
                WalkerComposables.WalkerActionContent((WalkerSessionState) this.first, (DispatchAction) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 9:
                num.intValue();
                WalkerComposables.WalkerTextContent((WalkerSessionState) this.first, (String) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Every mode outside 0 to 9, such as 10 or -1, ends up here, so first must be a
            // Function0 and second a WechatGroupState.
            default:
                num.getClass();
                WechatGroupComposables.WechatGroupScreen((Function0) this.first, (WechatGroupState) this.second, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * This is the general form. mode is the last parameter and changed the third, and a pair of
     * arguments that does not match the chosen case fails with ClassCastException in invoke.
     */
    public SleepComposableRenderer(Object obj, Object obj2, int i, int i2) {
        this.mode = i2;
        this.first = obj;
        this.second = obj2;
        this.changed = i;
    }
}
