package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/**
 * Content of `login`: the same login page as `sms_login`, case 23 of [NavGraphBuilderLambda] (back pops it, a login
 * goes on to the app, skip goes to main without coming back here).
 */
class LoginRouteContent(
    @JvmField val controller: NavHostController,
    @JvmField val state: State<Any?>,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val content = remember(controller) { NavGraphBuilderLambda(controller, 23) }
        content(scope, entry)
    }
}
