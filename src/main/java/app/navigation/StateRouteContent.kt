package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState

/**
 * Content of `main` (1) and `caipu_recipe_detail/{recipeId}` (0): the cases of [NavGraphContent],
 * given the controller's current back-stack entry.
 */
class StateRouteContent(
    private val controller: NavHostController,
    private val caseIndex: Int,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val current = controller.currentBackStackEntryAsState()
        val content = remember(controller, current) { NavGraphContent(controller, current, caseIndex) }
        content(scope, entry)
    }
}
