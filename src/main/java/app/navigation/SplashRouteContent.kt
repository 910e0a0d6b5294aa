package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.solnoza.fhxsjsb.MainActivity
import com.zq.zqbao.feature.splash.SplashScreen

/** Content of `splash`: the splash screen; the screen itself goes on to `main`, dropping the splash. */
class SplashRouteContent(
    @JvmField val kind: Int,
    @JvmField val activity: MainActivity,
    @JvmField val controller: NavHostController,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        SplashScreen(activity, controller)
    }
}
