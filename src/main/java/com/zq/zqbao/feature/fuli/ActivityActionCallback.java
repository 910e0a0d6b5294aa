/*
 * Click callback that calls onActionClick on the captured ReserveRewardViewModel with the captured
 * Activity. Both kind branches make the same call, so the value of kind does not change what
 * happens.
 */
package com.zq.zqbao.feature.fuli;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActivityActionCallback implements Function0 {
    /**
     * It is stored and switched on, but it does not change which call is made.
     */
    public final int kind;
    public final ReserveRewardViewModel viewModel;
    public final Activity activity;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.viewModel.onActionClick(this.activity);
                return Unit.INSTANCE;
            default:
                this.viewModel.onActionClick(this.activity);
                return Unit.INSTANCE;
        }
    }

    public ActivityActionCallback(ReserveRewardViewModel viewModel, Activity activity, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.activity = activity;
    }
}
