/*
 * Click callback that forwards its captured view model, index, enabled flag, context and state to
 * FuliBrushKt.onButtonClick, adding a label chosen by kind. kind 0 adds "draw_button" and any
 * other value adds "center_button". It does nothing else and returns Unit.
 */
package com.zq.zqbao.feature.fuli;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ButtonClickAction implements Function0 {
    /**
     * Only 0 is singled out; every other value, negative ones included, takes the "center_button"
     * branch.
     */
    public final int kind;
    public final FuliViewModel viewModel;
    public final int index;
    public final boolean enabled;
    public final Context context;
    public final MutableState state;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                FuliBrushKt.onButtonClick(this.viewModel, this.index, this.enabled, this.context, this.state, "draw_button");
                return Unit.INSTANCE;
            default:
                FuliBrushKt.onButtonClick(this.viewModel, this.index, this.enabled, this.context, this.state, "center_button");
                return Unit.INSTANCE;
        }
    }

    public ButtonClickAction(FuliViewModel viewModel, int index, boolean enabled, Context context, MutableState state, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.index = index;
        this.enabled = enabled;
        this.context = context;
        this.state = state;
    }
}
