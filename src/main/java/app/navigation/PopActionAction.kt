package app.navigation

import androidx.navigation.NavHostController

/**
 * The main screen's entries into the other routes (MainScreen's onActionN, in the kinds
 * NavGraphContent gives them), and back from the recipe detail (27).
 */
class PopActionAction(@JvmField val controller: NavHostController, @JvmField val kind: Int) : () -> Unit {
    override fun invoke() {
        val route = when (kind) {
            7 -> "login"
            8 -> "vip_level"
            9 -> "feedback"
            10 -> "agent"
            11 -> "fuli_member_withdraw"
            12 -> "caipu_about_us"
            13 -> "theme_settings"
            14 -> "teen_mode"
            15 -> "my_feedback"
            16 -> "caipu_my_collection"
            17 -> "caipu_search"
            18 -> "eat"
            19 -> "food"
            20 -> "fuli_account_detail?tab=0"
            21 -> "fuli_level_desc"
            22 -> "fuli_reserve"
            23 -> "question"
            24 -> "fuli_account_detail?tab=1"
            else -> null
        }
        if (route == null) popBackIfResumed(controller) else navigateIfResumed(controller, route)
    }
}
