package routes

import androidx.navigation.NavHostController
import app.navigation.navigateIfResumed

/** Route helper that [app.navigation.RouteNavigator] navigates through. */
object AdKeys {
    fun navigateTo(controller: NavHostController, route: String) = navigateIfResumed(controller, route)
}
