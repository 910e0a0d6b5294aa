package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/**
 * Content of `main` (1) and `caipu_recipe_detail/{recipeId}` (0): the cases of [NavGraphContent],
 * given the state the nav graph was built with.
 */
class StateRouteContent(
    private val controller: NavHostController,
    private val state: State<Any?>,
    private val caseIndex: Int,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val content = remember(controller, state) { NavGraphContent(controller, state as State<NavBackStackEntry?>, caseIndex) }
        content(scope, entry)
    }
}
