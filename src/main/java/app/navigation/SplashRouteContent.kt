// PLACEHOLDER: wt-nbl writes this class
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import com.solnoza.fhxsjsb.MainActivity
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class SplashRouteContent(private val kind: Int, private val activity: MainActivity?, private val controller: NavHostController) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {}
}
