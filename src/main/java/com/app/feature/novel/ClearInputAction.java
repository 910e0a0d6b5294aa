/*
 * A click action with two modes, picked by $id. Mode 0 clears two text states and reports an empty
 * string to the callback. Any other mode sets a Boolean state to false and reports the current
 * float value of the other state.
 */
package com.app.feature.novel;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClearInputAction implements Function0 {
    public final int $id;
    public final Function1 $vertical;
    public final MutableState $onClick;
    public final MutableState $value$delegate;

    /**
     * The two MutableStates are assigned to $onClick and then $value$delegate. What each holds
     * depends on $id.
     */
    public ClearInputAction(Function1 function1, MutableState mutableState, MutableState mutableState2, int i) {
        this.$id = i;
        this.$vertical = function1;
        this.$onClick = mutableState;
        this.$value$delegate = mutableState2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Function1 function1 = this.$vertical;
        MutableState mutableState = this.$value$delegate;
        MutableState mutableState3 = this.$onClick;
        switch (this.$id) {
            case 0:
                // Both states are cleared before the callback runs, so the callback already sees
                // empty text.
                mutableState3.setValue("");
                mutableState.setValue("");
                function1.invoke("");
                break;
            default:
                // In this mode $onClick must hold a Boolean and $value$delegate a Number. For
                // example, a value of 14 reaches the callback as 14.0f.
                ProvidableCompositionLocal compositionLocal = NovelScreensKt.novelCompositionLocal;
                mutableState3.setValue(Boolean.FALSE);
                function1.invoke(Float.valueOf(((Number) mutableState.getValue()).floatValue()));
                break;
        }
        return unit;
    }
}
