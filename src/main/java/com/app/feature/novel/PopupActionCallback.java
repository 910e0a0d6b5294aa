/*
 * Handles popup buttons and dismissals. kind picks one of twelve branches; each reports an event
 * through trackEvent as category, event name, placement and detail string, and each updates
 * popupState. Kinds 0 to 4 go through NovelScreensKt.clearSelectionAndInvoke with bookshelf
 * placements. Kinds 5 and 7 open the red bag popup by setting "RedBag". Kinds 6 and 8 to 10, along
 * with default, set "None" and then report a home placement.
 */
package com.app.feature.novel;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

public final class PopupActionCallback implements Function0 {
    /**
     * Any int is accepted; values outside 0 to 10 fall to the default branch.
     */
    public final int kind;
    /**
     * Takes four arguments: category, event name, placement and a detail string.
     */
    public final Function4 trackEvent;
    /**
     * Holds the popup name as a string, with "None" when no popup is shown.
     */
    public final MutableState popupState;

    public PopupActionCallback(Function4 trackEvent, MutableState mutableState, int kind) {
        this.kind = kind;
        this.trackEvent = trackEvent;
        this.popupState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kinds 0 to 4 differ only in the category, event name and placement they pass to
                // the shared helper.
                NovelScreensKt.clearSelectionAndInvoke(this.trackEvent, this.popupState, "reward", "reward_popup_dismiss", "bookshelf_reward_popup");
                return kotlin.Unit.INSTANCE;
            case 1:
                NovelScreensKt.clearSelectionAndInvoke(this.trackEvent, this.popupState, "redbag", "redbag_popup_dismiss", "bookshelf_redbag_popup");
                return kotlin.Unit.INSTANCE;
            case 2:
                NovelScreensKt.clearSelectionAndInvoke(this.trackEvent, this.popupState, "redbag", "redbag_popup_give_up", "bookshelf_redbag_popup");
                return kotlin.Unit.INSTANCE;
            case 3:
                NovelScreensKt.clearSelectionAndInvoke(this.trackEvent, this.popupState, "redbag", "redbag_popup_close_button", "bookshelf_redbag_popup");
                return kotlin.Unit.INSTANCE;
            case 4:
                NovelScreensKt.clearSelectionAndInvoke(this.trackEvent, this.popupState, "chest", "chest_sheet_dismiss", "bookshelf_chest_sheet");
                return kotlin.Unit.INSTANCE;
            case 5:
                // The trimmed text becomes the detail argument of the bookshelf entry event.
                String string2 = kotlin.text.StringsKt.trim("").toString();
                this.trackEvent.invoke("redbag", "redbag_entry_click", "bookshelf_floating", string2);
                // When opening, the event is reported before the state changes. The closing
                // branches below change the state first.
                this.popupState.setValue("RedBag");
                return kotlin.Unit.INSTANCE;
            case 6:
                this.popupState.setValue("None");
                this.trackEvent.invoke("chest", "chest_sheet_dismiss", "home_chest_sheet", "");
                return kotlin.Unit.INSTANCE;
            case 7:
                // The home entry does the same as kind 5 but with a home_floating placement.
                this.trackEvent.invoke("redbag", "redbag_entry_click", "home_floating", "");
                this.popupState.setValue("RedBag");
                return kotlin.Unit.INSTANCE;
            case 8:
                this.popupState.setValue("None");
                this.trackEvent.invoke("reward", "reward_popup_dismiss", "home_reward_popup", "");
                return kotlin.Unit.INSTANCE;
            case 9:
                this.popupState.setValue("None");
                this.trackEvent.invoke("redbag", "redbag_popup_dismiss", "home_redbag_popup", "");
                return kotlin.Unit.INSTANCE;
            case 10:
                this.popupState.setValue("None");
                this.trackEvent.invoke("redbag", "redbag_popup_give_up", "home_redbag_popup", "");
                return kotlin.Unit.INSTANCE;
            // Handles kind 11 and any other value not listed above, including negatives.
            default:
                this.popupState.setValue("None");
                this.trackEvent.invoke("redbag", "redbag_popup_close_button", "home_redbag_popup", "");
                return kotlin.Unit.INSTANCE;
        }
    }
}
