/*
 * Shared click handler for eleven Mine-screen targets, chosen by kind. Every branch first records
 * the click through CaipuMineState and then runs onClick. Kinds 0 to 2 also send a numeric code to
 * eventTracker before trackEvent. Kinds 7 and 8 pass a menu label to onMenuClick instead of an
 * event name. Any kind outside 0 to 9 counts as the login click.
 */
package com.zq.zqbao.feature.caipumine;

import kotlin.jvm.functions.Function0;

public final class ViewModelClickAction implements Function0 {

    public ViewModelClickAction(CaipuMineState viewModel, Function0 onClick, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke() {
        Function0 callback;
        // Tracking always comes before onClick, so the event is recorded even if onClick throws.
        switch (this.kind) {
            case 0: {
                CaipuMineState caipuMineState = this.viewModel;
                // Kinds 0 to 2 record the click twice: once here as a numeric code, and once by
                // name through trackEvent.
                caipuMineState.eventTracker.track(3001, null);
                caipuMineState.trackEvent("vip_card_click", "");
                callback = this.onClick;
                callback.invoke();
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                CaipuMineState caipuMineState = this.viewModel;
                caipuMineState.eventTracker.track(2005, null);
                caipuMineState.trackEvent("coin_withdraw_area_click", "");
                callback = this.onClick;
                callback.invoke();
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                CaipuMineState caipuMineState = this.viewModel;
                caipuMineState.eventTracker.track(2006, null);
                caipuMineState.trackEvent("cash_withdraw_area_click", "");
                callback = this.onClick;
                callback.invoke();
                return kotlin.Unit.INSTANCE;
            }
            case 3:
                this.viewModel.trackEvent("asset_withdraw_click", "");
                callback = this.onClick;
                callback.invoke();
                return kotlin.Unit.INSTANCE;
            case 4:
                this.viewModel.trackEvent("asset_team_income_click", "");
                callback = this.onClick;
                callback.invoke();
                return kotlin.Unit.INSTANCE;
            case 5:
                this.viewModel.trackEvent("tool_reserve_click", "");
                callback = this.onClick;
                callback.invoke();
                return kotlin.Unit.INSTANCE;
            case 6:
                this.viewModel.trackEvent("tool_collection_click", "");
                callback = this.onClick;
                callback.invoke();
                return kotlin.Unit.INSTANCE;
            case 7:
                // A display label, not an event name, goes to onMenuClick, which decides what to
                // record.
                this.viewModel.onMenuClick("意见反馈");
                callback = this.onClick;
                callback.invoke();
                return kotlin.Unit.INSTANCE;
            case 8:
                this.viewModel.onMenuClick("关于我们");
                callback = this.onClick;
                callback.invoke();
                return kotlin.Unit.INSTANCE;
            case 9:
                this.viewModel.trackEvent("settings_click", "");
                callback = this.onClick;
                callback.invoke();
                return kotlin.Unit.INSTANCE;
            // Catches kind 10 and any other unlisted value, including negative ones.
            default:
                this.viewModel.trackEvent("login_click", "");
                callback = this.onClick;
                callback.invoke();
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Set once at construction, so each instance serves exactly one target.
     */
    public final int kind;
    public final Function0 onClick;
    public final CaipuMineState viewModel;
}
