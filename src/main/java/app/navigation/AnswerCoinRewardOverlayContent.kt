package app.navigation

import androidx.navigation.NavHostController

/**
 * The route bodies' plain callbacks, one class for all of them; kind picks what a tap does. Most
 * are a back press (pop the top entry); the agent page's route and recharge buttons open the
 * income stats and the wallet, the wallet's earnings detail opens my earnings, the quiz's page
 * opener (27) the member withdraw page, and the login page's skip goes to main without coming back.
 */
class AnswerCoinRewardOverlayContent(
    @JvmField val controller: NavHostController,
    @JvmField val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> controller.navigate("agent_income_stats")
            2 -> controller.navigate("my_wallet")
            6 -> controller.navigate("my_earnings")
            27 -> controller.navigate("fuli_member_withdraw")
            25 -> controller.navigate("main") {
                popUpTo("login") { inclusive = true }
                launchSingleTop = true
            }
            else -> controller.popBackStack()
        }
    }
}
