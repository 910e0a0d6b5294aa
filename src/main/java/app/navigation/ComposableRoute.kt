/*
 * Provides composable content for several routes from one class, selected by routeIndex. What
 * captured holds depends on the index: a NavHostController for indexes 0 and 1, and ReaderSettings
 * for any other index. If the index and the captured type disagree, the casts throw. Every branch
 * returns Unit.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import com.app.feature.novel.NovelScreenComponents
import com.app.feature.novel.ReaderPageUiState
import com.app.feature.novel.ReaderSettings
import com.zq.zqbao.feature.agent.AgentScreens

class ComposableRoute(
    private val captured: Any,
    private val routeIndex: Int,
) {

    @Composable
    operator fun invoke(scope: AnimatedContentScope, argument: Any): Any {
        val clickHandler1: () -> Unit
        val clickHandler: () -> Unit
        // Index 0 builds two handlers and index 1 builds one; any other index reads argument as
        // the reader page state.
        when (routeIndex) {
            0 -> {
                val navController = captured as NavHostController
                // Remembered per controller, so the handlers keep the same identity across
                // recompositions.
                clickHandler1 = remember(navController) { NavStepLambda(navController, 12) }
                clickHandler = remember(navController) { NavStepLambda(navController, 13) }
                AgentScreens.AgentHomeScreen(clickHandler1, clickHandler, null)
                return Unit
            }
            1 -> {
                val navController = captured as NavHostController
                clickHandler1 = remember(navController) { NavStepLambda(navController, 14) }
                AgentScreens.AgentDetailScreen(clickHandler1, null)
                return Unit
            }
            else -> {
                val pageState = argument as ReaderPageUiState
                val readerSettings = captured as ReaderSettings
                NovelScreenComponents.ReaderPageContent(pageState, readerSettings, null)
                return Unit
            }
        }
    }
}
