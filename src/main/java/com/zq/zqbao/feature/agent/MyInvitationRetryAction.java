/*
 * Invitation-screen actions on AgentHistoryState chosen by kind: 0 logs a retry event and reloads
 * through load, while 1 and every other value call performAction without tracking anything.
 */
package com.zq.zqbao.feature.agent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MyInvitationRetryAction implements Function0 {
    public final int kind;
    public final AgentHistoryState owner;

    public MyInvitationRetryAction(AgentHistoryState agentHistoryState, int i) {
        this.kind = i;
        this.owner = agentHistoryState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                AgentHistoryState state = this.owner;
                AgentHistoryState.trackEvent(state, "my_invitation_retry");
                // load runs after the event is tracked, so a failing reload still leaves the retry
                // recorded.
                AgentHistoryState.load(state);
                return Unit.INSTANCE;
            case 1:
                // Cases 1 and default behave identically; only the event name in case 0 differs
                // from them.
                AgentHistoryState.performAction(this.owner);
                return Unit.INSTANCE;
            default:
                AgentHistoryState.performAction(this.owner);
                return Unit.INSTANCE;
        }
    }
}
