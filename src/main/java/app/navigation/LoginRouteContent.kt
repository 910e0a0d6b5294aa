package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ad.callback.WidgetActionCallback
import com.solnoza.fhxsjsb.feature.auth.LoginScreen

/**
 * Content of `login`: the login page; back pops it, the agreement links open in the webview, a
 * login goes on to the app, and skip goes to main without coming back here.
 */
class LoginRouteContent(
    @JvmField val controller: NavHostController,
    @JvmField val state: State<Any?>,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        val context = LocalContext.current
        LoginScreen(
            onBack = remember(controller) { AnswerCoinRewardOverlayContent(controller, 24) },
            onNavigateToRegister = remember(controller) { NavResultLambda(controller, 3) },
            onLoginSuccess = remember(context) { WidgetActionCallback(context, 3) },
            onSkip = remember(controller) { AnswerCoinRewardOverlayContent(controller, 25) },
            navController = null,
        )
    }
}
