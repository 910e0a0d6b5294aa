/*
 * One click handler shape for three actions on the invitation screen: each kind logs its own
 * analytics event through AgentHistoryState.trackEvent and then runs the stored callback. kind 0
 * and 1 are the two back actions, any other value is the rule link. Tracking comes first, so the
 * event is recorded even if the callback throws.
 */
package com.zq.zqbao.feature.agent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MyInvitationClickAction implements Function0 {
    public final int kind;
    public final AgentHistoryState owner;
    /**
     * What the callback does depends on kind: going back for 0 and 1, opening the rules otherwise.
     */
    public final Function0 callback;

    public MyInvitationClickAction(AgentHistoryState agentHistoryState, Function0 function0, int i) {
        this.kind = i;
        this.owner = agentHistoryState;
        this.callback = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                AgentHistoryState state = this.owner;
                Function0 onBack = this.callback;
                AgentHistoryState.trackEvent(state, "my_invitation_swipe_back");
                // The callback is not null-checked; a null one fails here after the event is
                // tracked.
                onBack.invoke();
                return Unit.INSTANCE;
            }
            case 1: {
                AgentHistoryState state = this.owner;
                Function0 onBack = this.callback;
                AgentHistoryState.trackEvent(state, "my_invitation_back");
                onBack.invoke();
                return Unit.INSTANCE;
            }
            default: {
                AgentHistoryState state = this.owner;
                Function0 onRuleClick = this.callback;
                AgentHistoryState.trackEvent(state, "my_invitation_rule_click");
                onRuleClick.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
