package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/** Content of `agent_invitation` (0) and `agent_invite_rules` (1): the agent screens of [ComposableRoute]. */
class AgentRouteContent(
    private val controller: NavHostController,
    private val routeIndex: Int,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val route = remember(controller) { ComposableRoute(controller, routeIndex) }
        route(scope, entry)
    }
}
