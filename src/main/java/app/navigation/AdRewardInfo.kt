package app.navigation

import androidx.navigation.NavHostController

/** Opens the route a screen names (a tab entry, a banner, a recipe's link); a blank one is ignored. */
class AdRewardInfo(@JvmField val controller: NavHostController, @JvmField val kind: Int) : (String) -> Unit {
    override fun invoke(route: String) {
        if (route.isBlank()) return
        navigateIfResumed(controller, route)
    }
}
