/*
 * Click callback for one BookItem. It sends an action name and the item's id to onAction, clears
 * the shared MutableState to null, and passes rewardAmount to onDone only if hasReward is true.
 * kind 0 sends "claim" and any other value sends "close"; the remaining steps are the same in both
 * branches.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ClaimActionHandler implements Function0 {
    public final int kind;
    public final Function2 onAction;
    public final BookItem item;
    public final Function1 onDone;
    public final MutableState state;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                BookItem item2 = this.item;
                this.onAction.invoke("claim", item2.id);
                // The state is cleared after onAction returns and before onDone runs, so onDone
                // sees it already null. If onAction throws, the state keeps its value and onDone
                // is not called.
                this.state.setValue(null);
                if (item2.hasReward) {
                    this.onDone.invoke(item2.rewardAmount);
                }
                return Unit.INSTANCE;
            }
            default: {
                BookItem item = this.item;
                this.onAction.invoke("close", item.id);
                this.state.setValue(null);
                if (item.hasReward) {
                    this.onDone.invoke(item.rewardAmount);
                }
                return Unit.INSTANCE;
            }
        }
    }

    public ClaimActionHandler(Function2 onAction, BookItem item, Function1 onDone, MutableState state, int kind) {
        this.kind = kind;
        this.onAction = onAction;
        this.item = item;
        this.onDone = onDone;
        this.state = state;
    }
}
