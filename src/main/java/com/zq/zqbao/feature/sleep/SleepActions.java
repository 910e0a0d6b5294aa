/*
 * An immutable value bundling the seven callbacks the sleep screen hands to its composables: back,
 * income, rules, primary action, overlay dismiss, reward video and reward dismiss. onBack and
 * onRewardVideoClick are DispatchAction, and the other five are ActionReference. equals and
 * hashCode both cover all seven fields, so bundles built from equal callbacks compare as the same
 * value, and toString lists them in declaration order.
 */
package com.zq.zqbao.feature.sleep;

import com.zq.zqbao.feature.agent.DispatchAction;

import ad.callback.ActionReference;

public final class SleepActions {

    public final DispatchAction onBack;
    public final ActionReference onIncomeClick;
    public final ActionReference onRulesClick;
    public final ActionReference onPrimaryAction;
    public final ActionReference onOverlayDismiss;
    public final DispatchAction onRewardVideoClick;
    public final ActionReference onRewardDismissClick;

    /**
     * Arguments map to fields in the same order. No null checks are made, and equals, hashCode and
     * toString read every field, so equals and hashCode throw NullPointerException if any field is
     * null.
     */
    public SleepActions(DispatchAction dispatchAction, ActionReference actionReference, ActionReference actionReference2, ActionReference actionReference3, ActionReference actionReference4, DispatchAction dispatchAction2, ActionReference actionReference5) {
        this.onBack = dispatchAction;
        this.onIncomeClick = actionReference;
        this.onRulesClick = actionReference2;
        this.onPrimaryAction = actionReference3;
        this.onOverlayDismiss = actionReference4;
        this.onRewardVideoClick = dispatchAction2;
        this.onRewardDismissClick = actionReference5;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A subclass instance would pass this check, but the class is final, so in practice only
        // SleepActions instances can match.
        if (!(obj instanceof SleepActions)) {
            return false;
        }
        SleepActions sleepActions = (SleepActions) obj;
        // The fields are compared in declaration order, stopping at the first unequal one.
        return this.onBack.equals(sleepActions.onBack) && this.onIncomeClick.equals(sleepActions.onIncomeClick) && this.onRulesClick.equals(sleepActions.onRulesClick) && this.onPrimaryAction.equals(sleepActions.onPrimaryAction) && this.onOverlayDismiss.equals(sleepActions.onOverlayDismiss) && this.onRewardVideoClick.equals(sleepActions.onRewardVideoClick) && this.onRewardDismissClick.equals(sleepActions.onRewardDismissClick);
    }

    public final int hashCode() {
        // This is a 31-multiplier fold that starts from onBack: the running hash is multiplied by
        // 31 and the next field's hash is added, ending with onRewardDismissClick added
        // unmultiplied. With field hashes 1 to 7 it gives
        // ((((((1·31+2)·31+3)·31+4)·31+5)·31+6)·31+7), and int overflow simply wraps.
        return this.onRewardDismissClick.hashCode() + ((this.onRewardVideoClick.hashCode() + ((this.onOverlayDismiss.hashCode() + ((this.onPrimaryAction.hashCode() + ((this.onRulesClick.hashCode() + ((this.onIncomeClick.hashCode() + (this.onBack.hashCode() * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
    }

    public final String toString() {
        return "SleepActions(onBack=" + this.onBack + ", onIncomeClick=" + this.onIncomeClick + ", onRulesClick=" + this.onRulesClick + ", onPrimaryAction=" + this.onPrimaryAction + ", onOverlayDismiss=" + this.onOverlayDismiss + ", onRewardVideoClick=" + this.onRewardVideoClick + ", onRewardDismissClick=" + this.onRewardDismissClick + ")";
    }
}
