package app.navigation

import androidx.navigation.NavHostController

/**
 * Back and follow-on actions of the feedback, recipe, web and game routes. Called with no argument
 * for a back or open action, or with the id of the item to open.
 */
class NavPopLambda(@JvmField val controller: NavHostController, @JvmField val kind: Int) : () -> Unit, (Any?) -> Unit {
    override fun invoke() = invoke(null)

    override fun invoke(input: Any?) {
        when (kind) {
            // The feedback form opens the list of the user's own tickets.
            0 -> navigateIfResumed(controller, "my_feedback")
            3 -> navigateIfResumed(controller, "login")
            6, 26 -> navigateIfResumed(controller, "caipu_recipe_detail/${input as Long}")
            else -> popBackIfResumed(controller)
        }
    }
}
