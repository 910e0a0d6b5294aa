/*
 * Click handler for a chest sheet's watch-ad button, taking an Integer chest type. It resets the
 * ad state to "None", logs the click with an extra string built from "baoxiangType=" and the type,
 * and passes the type on to the done callback. The variant id chooses the source label,
 * bookshelf_chest_sheet or home_chest_sheet.
 */
package com.app.feature.novel;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.text.StringsKt;

import util.StringConcat;

public final class ChestSheetClickAction implements Function1 {
    public final int $r8$classId;
    public final Function1 $onDone;
    public final Function4 $logEvent;
    public final MutableState $adState;

    public ChestSheetClickAction(Function1 function1, Function4 function4, MutableState mutableState) {
        this.$r8$classId = 0;
        this.$onDone = function1;
        this.$logEvent = function4;
        this.$adState = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.$r8$classId;
        // A null argument throws on unboxing and a non-Integer argument throws on the cast.
        int iIntValue = (Integer) obj;
        switch (i) {
            case 0:
                // Negative types are clamped to 0 both in the logged string and in the value
                // passed on, so -2 is logged and forwarded as 0 while 3 stays 3.
                String str = StringConcat.concat(iIntValue < 0 ? 0 : iIntValue, "baoxiangType=");
                this.$adState.setValue("None");
                // Only the bookshelf variant trims the extra string before logging it.
                String trimmed = StringsKt.trim(str).toString();
                this.$logEvent.invoke("chest", "chest_sheet_watch_ad_click", "bookshelf_chest_sheet", trimmed);
                this.$onDone.invoke(Integer.valueOf(iIntValue < 0 ? 0 : iIntValue));
                return Unit.INSTANCE;
            default:
                this.$adState.setValue("None");
                String str2 = StringConcat.concat(iIntValue < 0 ? 0 : iIntValue, "baoxiangType=");
                this.$logEvent.invoke("chest", "chest_sheet_watch_ad_click", "home_chest_sheet", str2);
                this.$onDone.invoke(Integer.valueOf(iIntValue < 0 ? 0 : iIntValue));
                return Unit.INSTANCE;
        }
    }

    public ChestSheetClickAction(Function4 function4, Function1 function1, MutableState mutableState) {
        this.$r8$classId = 1;
        this.$logEvent = function4;
        this.$onDone = function1;
        this.$adState = mutableState;
    }
}
