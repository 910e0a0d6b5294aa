package app.navigation

import androidx.navigation.NavHostController

/** The agent screens' steps: AgentHome's five entries (0/7 go back), and back from the invitation screens. */
class NavStepLambda(@JvmField val controller: NavHostController, @JvmField val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1, 8 -> navigateIfResumed(controller, "my_invitation")
            2, 9 -> navigateIfResumed(controller, "agent_income_stats")
            3, 10 -> navigateIfResumed(controller, "my_wallet")
            4, 11 -> navigateIfResumed(controller, "agent_invite_rules")
            6 -> navigateIfResumed(controller, "agent_invitation")
            13 -> navigateIfResumed(controller, "invite_friend")
            else -> popBackIfResumed(controller)
        }
    }
}
