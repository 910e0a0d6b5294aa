/*
 * Click handler for chest and red-bag popup entries that logs a four-string tracking event, runs
 * onDismiss, and in some kinds updates the shared chest state. Kinds 0 and 3 and above log a chest
 * entry click, dismiss, then set "Chest". Kind 1 logs through trackWithState and dismisses. Kind 2
 * sets "None" before logging and dismissing.
 */
package com.app.feature.novel;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

public final class ChestRedbagAction implements Function0 {
    public final int kind;
    public final Function0 onDismiss;
    public final Function4 onTrack;
    public final MutableState chestState;

    public ChestRedbagAction(Function4 onTrack, Function0 onDismiss, MutableState chestState, int kind) {
        this.kind = kind;
        this.onTrack = onTrack;
        this.onDismiss = onDismiss;
        this.chestState = chestState;
    }
    /**
     * This shorter overload always builds kind 1, the bookshelf red-bag popup branch.
     */
    public ChestRedbagAction(Function0 onDismiss, Function4 onTrack, MutableState chestState) {
        this.kind = 1;
        this.onDismiss = onDismiss;
        this.onTrack = onTrack;
        this.chestState = chestState;
    }
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                String trackingContext = "";
                Function4 track = this.onTrack;
                track.invoke("chest", "chest_entry_click", "bookshelf_floating", kotlin.text.StringsKt.trim(trackingContext).toString());
                this.onDismiss.invoke();
                // The state is written after onDismiss runs, so the dismiss callback still sees
                // the previous value.
                this.chestState.setValue("Chest");
                return kotlin.Unit.INSTANCE;
            case 1:
                NovelScreenComponents.trackWithState(this.onTrack, this.chestState, "redbag", "redbag_popup_watch_ad_click", "bookshelf_redbag_popup");
                this.onDismiss.invoke();
                return kotlin.Unit.INSTANCE;
            case 2:
                // Here the state is cleared before tracking and dismissal, the reverse of the
                // order in the chest branches.
                this.chestState.setValue("None");
                this.onTrack.invoke("redbag", "redbag_popup_watch_ad_click", "home_redbag_popup", "");
                this.onDismiss.invoke();
                return kotlin.Unit.INSTANCE;
            default:
                this.onTrack.invoke("chest", "chest_entry_click", "home_floating", "");
                this.onDismiss.invoke();
                this.chestState.setValue("Chest");
                return kotlin.Unit.INSTANCE;
        }
    }
}
