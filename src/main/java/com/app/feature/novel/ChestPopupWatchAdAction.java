/*
 * Click handler for a chest popup's watch-ad button: it logs the click and then calls the done
 * callback with 0. The variant id, fixed by which constructor is used, picks the source label,
 * bookshelf_chest_popup or home_chest_popup.
 */
package com.app.feature.novel;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class ChestPopupWatchAdAction implements Function0 {
    public final int $r8$classId;
    public final Function1 $onDone;
    public final Function4 $logEvent;
    public final MutableState $adState;

    /**
     * Parameter order with the Function1 first selects variant 0, the bookshelf popup.
     */
    public ChestPopupWatchAdAction(Function1 function1, Function4 function4, MutableState mutableState) {
        this.$r8$classId = 0;
        this.$onDone = function1;
        this.$logEvent = function4;
        this.$adState = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                NovelScreensKt.clearSelectionAndInvoke(this.$logEvent, this.$adState, "chest", "chest_popup_watch_ad_click", "bookshelf_chest_popup");
                this.$onDone.invoke(0);
                return Unit.INSTANCE;
            default:
                // The home variant resets the ad state to "None" and logs with an empty extra
                // value here, while the bookshelf variant passes the logger and state to
                // clearSelectionAndInvoke instead.
                this.$adState.setValue("None");
                this.$logEvent.invoke("chest", "chest_popup_watch_ad_click", "home_chest_popup", "");
                this.$onDone.invoke(0);
                return Unit.INSTANCE;
        }
    }

    /**
     * Parameter order with the Function4 first selects variant 1, the home popup.
     */
    public ChestPopupWatchAdAction(Function4 function4, Function1 function1, MutableState mutableState) {
        this.$r8$classId = 1;
        this.$logEvent = function4;
        this.$onDone = function1;
        this.$adState = mutableState;
    }
}
