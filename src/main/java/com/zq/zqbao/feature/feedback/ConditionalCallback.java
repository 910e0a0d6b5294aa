/*
 * Chooses between two reactions based on a flag fixed at construction. When granted is true it
 * sets the Boolean state to true; otherwise it calls the fallback function. Because granted is
 * captured once, an instance keeps the choice made when it was built even if the permission
 * changes later. Cases 0, 1, 2 and the default all run the same steps.
 */
package com.zq.zqbao.feature.feedback;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class ConditionalCallback implements Function0 {
    public final int switching_field;
    public final Function0 fallback;
    public final boolean granted;
    public final MutableState<Boolean> state$delegate;

    public ConditionalCallback(boolean granted, Function0 fallback, MutableState<Boolean> state, int i) {
        this.switching_field = i;
        this.granted = granted;
        this.fallback = fallback;
        this.state$delegate = state;
    }

    @Override
    public final Object invoke() {
        switch (this.switching_field) {
            case 0:
                if (this.granted) {
                    this.state$delegate.setValue(Boolean.TRUE);
                } else {
                    // Whatever fallback returns is discarded; invoke always returns Unit.
                    this.fallback.invoke();
                }
                break;
            case 1:
                if (this.granted) {
                    this.state$delegate.setValue(Boolean.TRUE);
                } else {
                    this.fallback.invoke();
                }
                break;
            case 2:
                if (this.granted) {
                    this.state$delegate.setValue(Boolean.TRUE);
                } else {
                    this.fallback.invoke();
                }
                break;
            default:
                if (this.granted) {
                    this.state$delegate.setValue(Boolean.TRUE);
                } else {
                    this.fallback.invoke();
                }
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
