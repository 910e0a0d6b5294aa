package app.navigation

import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/**
 * Steps that look at the current back stack entry [state]: the main screen's login entry (0), which
 * does nothing while a login page is already on top, and a related recipe from a recipe detail (1),
 * which replaces that detail instead of stacking details.
 */
class NavStateLambda(
    @JvmField val controller: NavHostController,
    @JvmField val state: State<NavBackStackEntry?>,
    @JvmField val kind: Int,
) : () -> Unit, (Long) -> Unit {
    override fun invoke() {
        val route = state.value?.destination?.route
        if (route == "login" || route == "sms_login") return
        navigateIfResumed(controller, "login")
    }

    override fun invoke(recipeId: Long) {
        val current = state.value?.destination?.route
        controller.navigate("caipu_recipe_detail/$recipeId") {
            if (current != null && current.startsWith("caipu_recipe_detail")) {
                popUpTo(current) { inclusive = true }
            }
        }
    }
}
