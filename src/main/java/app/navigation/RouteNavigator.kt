/*
 * Builds a route for the held NavHostController from one argument, choosing the destination by
 * kind. Values that could break a route are escaped with Uri.encode. Kinds 1 to 10 pass the route
 * to navigateIfResumed, higher kinds pass it to AdKeys.navigateTo, and kind 0 navigates to main
 * itself.
 */
package app.navigation

import android.net.Uri
import androidx.navigation.NavHostController
import com.google.gson.Gson
import com.zq.zqbao.data.remote.model.Game
import routes.AdKeys

class RouteNavigator(@JvmField val controller: NavHostController, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(input: Any?): Unit {
        when (kind) {
            0 -> {
                val navOptions = NavLambda(1)
                // NavLambda(1) pops splash inclusively, so main replaces it.
                controller.navigate("main") { navOptions(this) }
            }
            1 -> {
                val date = input as String
                navigateIfResumed(controller, "agent_daily_income?date=${Uri.encode(date)}")
            }
            2 -> {
                val feedbackId = input as Long
                navigateIfResumed(controller, "feedback_supplement/${feedbackId}")
            }
            3 -> {
                val recipeId = input as Long
                navigateIfResumed(controller, "caipu_recipe_detail/${recipeId}")
            }
            4 -> {
                val recipeId = input as Long
                navigateIfResumed(controller, "caipu_recipe_detail/${recipeId}")
            }
            5 -> {
                val recipeId = input as Long
                // Unlike kinds 3, 4, 8 and 9, this kind skips ids of zero or below.
                if (recipeId > 0L) navigateIfResumed(controller, "caipu_recipe_detail/${recipeId}")
            }
            6 -> {
                val tab = input as Int
                // The tab is clamped to 0 or 1, so 5 becomes 1 and -2 becomes 0.
                navigateIfResumed(controller, "fuli_account_detail?tab=${tab.coerceIn(0, 1)}")
            }
            7 -> {
                val game = input as Game
                val json = Gson().toJson(game)
                // The JSON is percent-encoded so its slashes and quotes stay within one path
                // segment.
                navigateIfResumed(controller, "game_webview/${Uri.encode(json)}")
            }
            8 -> {
                val recipeId = input as Long
                navigateIfResumed(controller, "caipu_recipe_detail/${recipeId}")
            }
            9 -> {
                val recipeId = input as Long
                navigateIfResumed(controller, "caipu_recipe_detail/${recipeId}")
            }
            10 -> {
                val url = input as String
                if (!url.isBlank()) {
                    // Blank URLs do nothing. The first segment is an encoded empty string, and the
                    // address travels in the url query parameter.
                    navigateIfResumed(controller, "webview/${Uri.encode("")}?url=${Uri.encode(url)}")
                }
            }
            11 -> {
                val date = input as String
                // This route uses agent/daily-income, unlike agent_daily_income in kind 1.
                AdKeys.navigateTo(controller, "agent/daily-income?date=${Uri.encode(date)}")
            }
            else -> {
                val date = input as String
                AdKeys.navigateTo(controller, "agent/daily-income?date=${Uri.encode(date)}")
            }
        }
        return Unit
    }
}
