/*
 * Supplies the composable content for navigation destinations, picking the recipe detail screen
 * for index 0 and the main screen for any other index. Both branches build their callbacks from
 * the shared controller, passing a numeric index into PopActionAction, AdRewardInfo,
 * NavResultLambda and NavStateLambda. The back-stack state is handed only to NavStateLambda. The
 * main-screen branch resolves a MainViewModel scoped to MainActivity when one can be found, and
 * otherwise scopes it to the nearest local ViewModelStoreOwner.
 */
package app.navigation

import actions.ActivityContextAction
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.solnoza.fhxsjsb.MainActivity
import com.solnoza.fhxsjsb.feature.main.MainScreen
import com.solnoza.fhxsjsb.feature.main.MainViewModel
import com.zq.zqbao.feature.caipu.CaipuRecipeComposables

/**
 * 多路复用的导航内容 lambda：invoke 内按下标分发。
 */
class NavGraphContent(
    val controller: NavHostController,
    val state: State<NavBackStackEntry?>,
    val caseIndex: Int,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) {
        when (caseIndex) {
            0 -> {
                // When arguments is null the elvis yields 0L, and Bundle.getLong also returns 0
                // for a missing key, so an absent id reaches the screen as 0.
                val recipeId = backStackEntry.arguments?.getLong("recipeId") ?: 0L
                val u = controller
                CaipuRecipeComposables.CaipuRecipeDetailScreen(
                    null,
                    recipeId,
                    PopActionAction(u, 27),
                    AdRewardInfo(u, 9),
                    NavStateLambda(u, state, 1),
                    null
                )
            }
            else -> {
                val context = LocalContext.current
                // 沿 ContextWrapper 链向上查找 MainActivity
                val activity = remember(context) {
                    // The walk unwraps wrapper by wrapper until it hits MainActivity, a context
                    // that is not a ContextWrapper, or a null base. For example, a
                    // ContextThemeWrapper around MainActivity is matched on the second pass, and
                    // any other context ends the loop with null.
                    var ctx: Context? = context
                    var result: MainActivity? = null
                    while (ctx != null) {
                        if (ctx is MainActivity) {
                            result = ctx
                            break
                        }
                        ctx = (ctx as? ContextWrapper)?.baseContext
                    }
                    result
                }
                // Scoping to the activity lets every destination that does the same share one
                // MainViewModel instance instead of getting one per back-stack entry.
                val mainViewModelFromActivity = activity?.let { hiltViewModel<MainViewModel>(it) }
                val mainViewModel = mainViewModelFromActivity ?: run {
                    // Without an activity and without a local owner, error throws
                    // IllegalStateException and composition fails.
                    val localOwner = LocalViewModelStoreOwner.current
                        ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    hiltViewModel<MainViewModel>(localOwner)
                }

                val u = controller
                // MainScreen takes its callbacks positionally, so the order of these arguments is
                // the contract, and activity is passed on even when it is null.
                MainScreen(
                    PopActionAction(u, 7),
                    PopActionAction(u, 9),
                    PopActionAction(u, 11),
                    PopActionAction(u, 12),
                    PopActionAction(u, 13),
                    PopActionAction(u, 15),
                    AdRewardInfo(u, 6),
                    NavResultLambda(u, 5),
                    AdRewardInfo(u, 7),
                    PopActionAction(u, 16),
                    PopActionAction(u, 14),
                    PopActionAction(u, 17),
                    PopActionAction(u, 18),
                    PopActionAction(u, 19),
                    PopActionAction(u, 20),
                    PopActionAction(u, 21),
                    PopActionAction(u, 22),
                    PopActionAction(u, 23),
                    PopActionAction(u, 24),
                    {},
                    {},
                    PopActionAction(u, 8),
                    PopActionAction(u, 10),
                    NavResultLambda(u, 4),
                    AdRewardInfo(u, 5),
                    NavStateLambda(u, state, 0),
                    ActivityContextAction(2, activity, context),
                    mainViewModel
                )
            }
        }
    }
}
