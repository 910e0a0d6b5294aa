/*
 * Renders the screen for one navigation route, chosen by a fixed integer index, and wires that
 * screen's event callbacks to the shared NavHostController. An instance is itself a composable
 * function of the animated scope and the back stack entry, so the navigation graph can hand it in
 * as a destination's content. Route arguments such as ids, titles, urls, dates and tabs are read
 * from the entry's bundle and normalised before they reach the screen. Each callback is a small
 * object built from the controller, a piece of local state or the Context, plus an integer id, and
 * remember keeps each one stable across recompositions.
 */
package app.navigation

import ad.callback.ListEntry
import ad.callback.WidgetActionCallback
import ads.AdKeys
import android.net.Uri
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.image.support.DefaultProvider
import checkin.CheckInScreen
import com.solnoza.fhxsjsb.feature.auth.LoginScreen
import com.solnoza.fhxsjsb.feature.teen.TeenScreen
import com.zq.zqbao.feature.agent.AgentScreens
import com.zq.zqbao.feature.caipu.RecipeCardGridView
import com.zq.zqbao.feature.caipu.RecipeCardView
import com.zq.zqbao.feature.caipu.RecipeViewModel
import com.zq.zqbao.feature.eat.EatScreen
import com.zq.zqbao.feature.feedback.FeedbackScreens
import com.zq.zqbao.feature.food.FoodDefaults
import com.zq.zqbao.feature.fuli.FuliActions
import com.zq.zqbao.feature.fuli.FuliViewModel
import com.zq.zqbao.feature.fuli.MainDispatcherCheck
import com.zq.zqbao.feature.fuli.RedBagRainScreen
import com.zq.zqbao.feature.fuli.WelfareDetailScreen
import com.zq.zqbao.feature.fuli.WelfareListScreen
import com.zq.zqbao.feature.fuli.WelfareScreen
import com.zq.zqbao.feature.fuli.WelfareTabScreen
import com.zq.zqbao.feature.game.GameScreen
import com.zq.zqbao.feature.question.QuestionScreen
import com.zq.zqbao.feature.vip.VipScreen
import com.zq.zqbao.feature.vitality.VitalityComposables
import dialog.DialogScreen
import preferences.PreferenceWriter
import resources.ResourceStrings
import kotlinx.coroutines.CoroutineScope
import web.WebPageScreen

/**
 * routeIndex is set once at construction, and invoke reads it on every composition to pick a
 * branch. navController is the only state that the callbacks below share.
 */
internal class NavGraphBuilderLambda(
    private val navController: NavHostController,
    private val routeIndex: Int,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /**
     * The login callbacks differ in their remember key. Those built from navController are rebuilt
     * only if the controller changes, while the success callback is keyed on the Context from
     * LocalContext.
     */
    @Composable
    private fun loginScreen(backStackEntry: NavBackStackEntry) {
        val context = LocalContext.current
        LoginScreen(
            onBack = remember(navController) { AnswerCoinRewardOverlayContent(navController, 24) },
            onNavigateToRegister = remember(navController) { NavResultLambda(navController, 3) },
            onLoginSuccess = remember(context) { WidgetActionCallback(context, 3) },
            onSkip = remember(navController) { AnswerCoinRewardOverlayContent(navController, 25) },
            navController = null,
        )
    }

    @Composable
    private fun feedbackScreen(backStackEntry: NavBackStackEntry) {
        FeedbackScreens.FeedbackScreen(
            onBack = remember(navController) { NavPopLambda(navController, 1) },
            onNavigateToDetail = remember(navController) { RouteNavigator(navController, 2) },
            navController = null,
        )
    }

    @Composable
    private fun ticketScreen(backStackEntry: NavBackStackEntry) {
        // A missing arguments bundle yields 0L through the elvis, and Bundle.getLong also returns
        // 0L for an absent key. Both cases reach the screen as ticket 0.
        val ticketId = backStackEntry.arguments?.getLong("ticketId") ?: 0L
        FeedbackScreens.TicketScreen(
            ticketId = ticketId,
            onBack = remember(navController) { NavPopLambda(navController, 2) },
            onNavigateToLogin = remember(navController) { NavPopLambda(navController, 3) },
            widgetManager = null,
        )
    }

    @Composable
    private fun recipeScreen(backStackEntry: NavBackStackEntry) {
        RecipeCardGridView.Content(
            headerContent = null,
            onBackClick = remember(navController) { NavPopLambda(navController, 4) },
            onCategoryClick = remember(navController) { RouteNavigator(navController, 3) },
            navController = null,
        )
    }

    @Composable
    private fun recipeCategoryScreen(backStackEntry: NavBackStackEntry) {
        // Bundle.getLong gives 0L when the key is absent, and takeIf turns that value and any
        // negative id into null. The screen therefore sees no category in both cases.
        val categoryId = backStackEntry.arguments?.getLong("categoryId")?.takeIf { it > 0L }
        val encodedTitle = backStackEntry.arguments?.getString("title").orEmpty()
        // Uri.decode undoes percent-encoding in the argument, so "Soup%20Dishes" becomes "Soup
        // Dishes". An absent title stays the empty string.
        val title = Uri.decode(encodedTitle)
        val args = categoryId ?: -1L
        // The key gives each category its own RecipeViewModel inside this entry's store. Id 12
        // yields "caipu_category_list_12", while a null id falls back to -1 and yields
        // "caipu_category_list_-1".
        val categoryEntryKey = "caipu_category_list_" + args
        // hiltViewModel scoped to backStackEntry with a key returns the same instance for that key
        // while the entry stays on the back stack. State therefore survives recomposition and
        // configuration change.
        val viewModel = hiltViewModel<RecipeViewModel>(backStackEntry, categoryEntryKey)
        RecipeCardView.Content(
            headerContent = null,
            categoryId = categoryId,
            title = title,
            isCollection = false,
            onBackClick = remember(navController) { NavPopLambda(navController, 5) },
            onRecipeClick = remember(navController) { NavPopLambda(navController, 6) },
            onFeedback = remember(navController) { RouteNavigator(navController, 4) },
            viewModel = viewModel,
        )
    }

    @Composable
    private fun myCollectionScreen(backStackEntry: NavBackStackEntry) {
        // A fixed key keeps the collection's RecipeViewModel separate from the per-category ones,
        // even though they share a class.
        val collectionKey = "caipu_my_collection"
        val viewModel = hiltViewModel<RecipeViewModel>(backStackEntry, collectionKey)
        // This is the same card view as the category screen, but with no category, a fixed title
        // and isCollection set to true.
        RecipeCardView.Content(
            headerContent = null,
            categoryId = null,
            title = "我的收藏",
            isCollection = true,
            onBackClick = remember(navController) { NavPopLambda(navController, 25) },
            onRecipeClick = remember(navController) { NavPopLambda(navController, 26) },
            onFeedback = remember(navController) { RouteNavigator(navController, 8) },
            viewModel = viewModel,
        )
    }

    @Composable
    private fun webViewScreen(backStackEntry: NavBackStackEntry) {
        // An absent title or url argument becomes an empty string rather than null, so
        // WebPageScreen always receives non-null text.
        val title = backStackEntry.arguments?.getString("title").orEmpty()
        val url = backStackEntry.arguments?.getString("url").orEmpty()
        WebPageScreen.Content(
            title = title,
            url = url,
            onBackClick = remember(navController) { NavPopLambda(navController, 28) },
        )
    }

    @Composable
    private fun gameScreen(backStackEntry: NavBackStackEntry) {
        GameScreen.Content(
            onBack = remember(navController) { NavPopLambda(navController, 29) },
            onNavigateToGame = remember(navController) { RouteNavigator(navController, 7) },
            bridges = null,
        )
    }

    /**
     * Each of the five navigation actions gets its own NavStepLambda instance, with ids 0 through
     * 4.
     */
    @Composable
    private fun agentScreen(backStackEntry: NavBackStackEntry) {
        AgentScreens.AgentHome(
            onNavigateToList = remember(navController) { NavStepLambda(navController, 0) },
            onNavigateToDetail = remember(navController) { NavStepLambda(navController, 1) },
            onNavigateToType = remember(navController) { NavStepLambda(navController, 2) },
            onNavigateToSettings = remember(navController) { NavStepLambda(navController, 3) },
            onNavigateToIntro = remember(navController) { NavStepLambda(navController, 4) },
            navController = null,
        )
    }

    /**
     * The detail page reuses NavStepLambda with ids 5 and 6, after the 0 to 4 used by agentScreen.
     */
    @Composable
    private fun agentDetailScreen(backStackEntry: NavBackStackEntry) {
        AgentScreens.AgentDetail(
            onBack = remember(navController) { NavStepLambda(navController, 5) },
            onViewAgentList = remember(navController) { NavStepLambda(navController, 6) },
            tabs = null,
        )
    }

    /**
     * Runs each time this destination composes. The AnimatedContentScope parameter is unused; only
     * the back stack entry is read, for arguments.
     */
    @Composable
    override fun invoke(
        composable: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // routeIndex is fixed per instance, so each route always renders the same branch; any
        // index outside 0..28 and 30 (red-bag rain) falls to else and shows AgentHome with callback ids 7..11.
        when (routeIndex) {
            // Most inline branches below give their screen an onBack built from
            // AnswerCoinRewardOverlayContent. Each screen gets a different id, and what an id does
            // lies in that class.
            0 -> {
                AdKeys.Content(
                    onBackClick = remember(navController) { AnswerCoinRewardOverlayContent(navController, 0) },
                    onRouteClick = remember(navController) { AnswerCoinRewardOverlayContent(navController, 1) },
                    onRechargeClick = remember(navController) { AnswerCoinRewardOverlayContent(navController, 2) },
                    widgets = null,
                )
            }

            1 -> {
                AgentScreens.AgentList(
                    onBack = remember(navController) { AnswerCoinRewardOverlayContent(navController, 3) },
                    onDateClick = remember(navController) { RouteNavigator(navController, 1) },
                    navController = null,
                )
            }

            2 -> {
                // A blank or absent date becomes null and skips decoding. Otherwise
                // percent-escapes are decoded, so "a%2Fb" arrives as "a/b".
                val date = backStackEntry.arguments?.getString("date")
                    ?.takeUnless { it.isBlank() }
                    ?.let(Uri::decode)
                AgentScreens.AgentByDate(
                    date = date,
                    onBack = remember(navController) { AnswerCoinRewardOverlayContent(navController, 4) },
                    bridges = null,
                )
            }

            3 -> {
                AgentScreens.AgentSettings(
                    onBack = remember(navController) { AnswerCoinRewardOverlayContent(navController, 5) },
                    onClearData = remember(navController) { AnswerCoinRewardOverlayContent(navController, 6) },
                    tab = null,
                )
            }

            4 -> {
                AgentScreens.AgentIntro(
                    onBack = remember(navController) { AnswerCoinRewardOverlayContent(navController, 7) },
                    navController = null,
                )
            }

            5 -> {
                // The broadcast callback is keyed on the Context, not the controller. Ordinal 4 of
                // branch 7 shows the same dialog with WidgetActionCallback id 2.
                val context = LocalContext.current
                DialogScreen.Content(
                    onBack = remember(navController) { AnswerCoinRewardOverlayContent(navController, 8) },
                    onBroadcast = remember(context) { WidgetActionCallback(context, 1) },
                    adSource = null,
                )
            }

            6 -> {
                WelfareDetailScreen.Content(
                    onBack = remember(navController) { AnswerCoinRewardOverlayContent(navController, 9) },
                )
            }

            7 -> {
                val context = LocalContext.current
                // rawAction holds a name passed to FuliActions.valueOf, and currentTab holds a tab
                // number. rememberSaveable keeps both across recreation. The unchecked casts
                // assume the initializers produce a String state and an Int state.
                val rawAction = rememberSaveable(
                    init = remember { DefaultProvider(29) },
                ) as MutableState<String>
                val currentTab = rememberSaveable(
                    init = remember { StateInitializer(0) },
                ) as MutableState<Int>
                // valueOf throws for a name that matches no constant. Any Throwable here falls
                // back to Withdraw, so a bad saved value still renders a page instead of failing
                // composition.
                val fuliAction = try {
                    FuliActions.valueOf(rawAction.value)
                } catch (e: Throwable) {
                    FuliActions.Withdraw
                }
                // The sub-pages share one FuliViewModel; it is active while the welfare main page shows.
                val fuliViewModel = hiltViewModel<FuliViewModel>()
                // LaunchedEffect is keyed on fuliAction. When the action changes, the running
                // block is cancelled and a new one starts with the new action.
                LaunchedEffect(fuliAction, block = MainDispatcherCheck(fuliViewModel::setActive, fuliAction, null) as suspend CoroutineScope.() -> Unit)
                // Branches follow the enum's declaration order
                when (fuliAction.ordinal) {
                    // The sub-page callbacks receive rawAction and, for StateLambda, currentTab as
                    // well. Among these sub-pages, only this page's back action and the else
                    // page's back action are built from navController.
                    1 -> {
                        WelfareListScreen.Content(
                            onBack = remember(navController) { AnswerCoinRewardOverlayContent(navController, 11) },
                            onMine = remember(currentTab, rawAction) { StateLambda(currentTab, rawAction, 0) },
                            onInviteRank = remember(rawAction) { ListEntry(rawAction, 2) },
                            onNav = remember(rawAction) { ListEntry(rawAction, 3) },
                        )
                    }

                    2 -> {
                        WelfareScreen.Content(
                            onBack = remember(rawAction) { ListEntry(rawAction, 4) },
                            onWelfare = remember(currentTab, rawAction) { StateLambda(currentTab, rawAction, 1) },
                            onTask = remember(currentTab, rawAction) { StateLambda(currentTab, rawAction, 2) },
                            onMine = remember(currentTab, rawAction) { StateLambda(currentTab, rawAction, 3) },
                        )
                    }

                    // currentTab is read as a Number and narrowed with toInt, so the tab shown is
                    // whatever value the saved state last held.
                    3 -> {
                        WelfareTabScreen.Content(
                            onBack = remember(rawAction) { ListEntry(rawAction, 5) },
                            value = (currentTab.value as Number).toInt(),
                        )
                    }

                    4 -> {
                        DialogScreen.Content(
                            onBack = remember(rawAction) { ListEntry(rawAction, 6) },
                            onBroadcast = remember(context) { WidgetActionCallback(context, 2) },
                            adSource = null,
                        )
                    }

                    else -> {
                        // Ordinal 0 and any ordinal above 4 land here. Unlike ordinal 1, this
                        // list's onMine uses ListEntry and gets no tab state.
                        WelfareListScreen.Content(
                            onBack = remember(navController) { AnswerCoinRewardOverlayContent(navController, 10) },
                            onMine = remember(rawAction) { ListEntry(rawAction, 7) },
                            onInviteRank = remember(rawAction) { ListEntry(rawAction, 8) },
                            onNav = remember(rawAction) { ListEntry(rawAction, 9) },
                        )
                    }
                }
            }

            8 -> {
                // getInt returns 0 for an absent key, and coerceIn clamps other values to the two
                // tabs: 5 becomes 1 and -2 becomes 0.
                val tabIndex = (backStackEntry.arguments?.getInt("tab") ?: 0).coerceIn(0, 1)
                WelfareTabScreen.Content(
                    onBack = remember(navController) { AnswerCoinRewardOverlayContent(navController, 14) },
                    value = tabIndex,
                )
            }

            9 -> {
                CheckInScreen.Content(
                    onBack = remember(navController) { AnswerCoinRewardOverlayContent(navController, 15) },
                    source = null,
                    dialog = null,
                )
            }

            10 -> {
                TeenScreen.Content(
                    onBack = remember(navController) { AnswerCoinRewardOverlayContent(navController, 16) },
                    callbacks = null,
                )
            }

            11 -> {
                VipScreen.Content(
                    onBack = remember(navController) { AnswerCoinRewardOverlayContent(navController, 18) },
                    onPlan = remember(navController) { NavResultLambda(navController, 2) },
                    extras = null,
                )
            }

            12 -> {
                VitalityComposables.Content(
                    onBack = remember(navController) { AnswerCoinRewardOverlayContent(navController, 19) },
                    onBackLink = null,
                )
            }

            13 -> {
                // remember without a key builds the DefaultProvider once, for as long as this
                // branch stays in composition. The controller-keyed callbacks, by contrast, are
                // rebuilt if the controller changes.
                PreferenceWriter.Content(
                    onBack = remember(navController) { AnswerCoinRewardOverlayContent(navController, 20) },
                    onGoRights = remember { DefaultProvider(12) },
                )
            }

            14 -> {
                ResourceStrings.Content(
                    onBack = remember(navController) { AnswerCoinRewardOverlayContent(navController, 21) },
                    root = null,
                )
            }

            15 -> {
                EatScreen.Content(
                    onBack = remember(navController) { AnswerCoinRewardOverlayContent(navController, 22) },
                    root = null,
                )
            }

            16 -> {
                FoodDefaults.Content(
                    onBack = remember(navController) { AnswerCoinRewardOverlayContent(navController, 23) },
                    multiSelect = false,
                    moreItems = null,
                    tabs = null,
                )
            }

            17 -> {
                QuestionScreen.Content(
                    wrong = null,
                    onBack = remember(navController) { AnswerCoinRewardOverlayContent(navController, 26) },
                    onWrongBook = remember(navController) { AnswerCoinRewardOverlayContent(navController, 27) },
                    onExplain = null,
                )
            }

            18 -> {
                FeedbackScreens.FeedbackListScreen(
                    onBack = remember(navController) { AnswerCoinRewardOverlayContent(navController, 29) },
                    onNavigateToDetail = remember(navController) { NavPopLambda(navController, 0) },
                    navController = null,
                )
            }

            // Routes 19 through 28 delegate to the private methods above, and each of those reads
            // its own arguments from backStackEntry.
            19 -> feedbackScreen(backStackEntry)
            20 -> ticketScreen(backStackEntry)
            21 -> recipeScreen(backStackEntry)
            22 -> recipeCategoryScreen(backStackEntry)
            23 -> loginScreen(backStackEntry)
            24 -> myCollectionScreen(backStackEntry)
            25 -> webViewScreen(backStackEntry)
            26 -> gameScreen(backStackEntry)
            27 -> agentScreen(backStackEntry)
            28 -> agentDetailScreen(backStackEntry)
            30 -> RedBagRainScreen.Content(onBack = remember(navController) { AnswerCoinRewardOverlayContent(navController, 30) })
            else -> {
                // This mirrors the AgentHome built by agentScreen and differs only in the ids
                // passed to NavStepLambda.
                AgentScreens.AgentHome(
                    onNavigateToList = remember(navController) { NavStepLambda(navController, 7) },
                    onNavigateToDetail = remember(navController) { NavStepLambda(navController, 8) },
                    onNavigateToType = remember(navController) { NavStepLambda(navController, 9) },
                    onNavigateToSettings = remember(navController) { NavStepLambda(navController, 10) },
                    onNavigateToIntro = remember(navController) { NavStepLambda(navController, 11) },
                    navController = null,
                )
            }
        }
    }
}
