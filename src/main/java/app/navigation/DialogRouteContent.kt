package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/** Content of the `wechat_group` dialog destination: case [caseIndex] of [NavComposeLambda]. */
class DialogRouteContent(
    private val controller: NavHostController,
    private val caseIndex: Int,
) : @Composable (NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(entry: NavBackStackEntry) {
        val content = remember(controller) { NavComposeLambda(controller, caseIndex) }
        content(entry)
    }
}
