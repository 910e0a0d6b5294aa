/*
 * Builds the app's navigation host and tracks route changes. The composable walks the context
 * chain to find the hosting MainActivity, collects that activity's tab index flow, and passes the
 * activity, controller and collected state into the graph builder. The route tracker turns the
 * current back-stack route into a flat string and keys a disposable effect on it. The two helpers
 * act on the controller only while the current entry is RESUMED, so calls made mid-transition are
 * dropped.
 */
package app.navigation

import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import com.solnoza.fhxsjsb.MainActivity
import com.solnoza.fhxsjsb.feature.auth.ValueFlow
import app.ui.RouteEffectLambda
import app.ui.SwitchLambda

@Composable
fun AppNavGraph(modifier: Modifier = Modifier, controller: NavHostController, startDestination: String = "splash") {
    val context = LocalContext.current
    // Unwrap context wrappers until the hosting MainActivity is found
    val activity = remember(context) {
        var current: Context = context
        // Each pass moves one level down through baseContext; a context that is not a
        // ContextWrapper ends the walk early.
        while (current !is MainActivity) {
            val wrapper = current as? ContextWrapper ?: break
            current = wrapper.baseContext
        }
        // The result is null when no MainActivity was found in the chain.
        current as? MainActivity
    }
    val mainTabIndexFlow = remember(activity) {
        // Without an activity or view model, a local ValueFlow is used so the collection below
        // still has a source.
        activity?.mainViewModel?.mainTabIndex ?: ValueFlow(1, 1)
    }
    val mainTabIndex = mainTabIndexFlow.collectAsState(1)
    
    // Track route changes for Umeng analytics
    UmengRouteTracker(controller)
    
    // The builder is keyed on the State object rather than its value, so it is not rebuilt on tab
    // changes and reads the current index itself.
    NavHost(navController = controller, startDestination = startDestination, modifier = modifier, builder = remember(activity, controller, mainTabIndex) { SwitchLambda(7, activity, controller, mainTabIndex) }::invoke)
}

@Composable
fun UmengRouteTracker(controller: NavHostController) {
    val value = controller.currentBackStackEntryAsState().value
    // For example, "book/{id}?src=x" becomes "book_id"; a null entry or the "main" route returns
    // without starting any effect.
    val currRouteStr =
        value?.destination?.route?.substringBefore("?")
            ?.takeUnless { it == "main" }
            ?.replace("/", "_")
            ?.replace("{", "")
            ?.replace("}", "") ?: return

    // Keying on the route string disposes the previous effect and starts a new one each time the
    // route changes.
    DisposableEffect(currRouteStr, remember(currRouteStr) { RouteEffectLambda(currRouteStr, 2) })
}

/**
 * Pops only when the top entry is RESUMED; otherwise the call does nothing.
 */
fun popBackIfResumed(controller: NavHostController) {
    if (controller.currentBackStackEntry?.lifecycle?.currentState == Lifecycle.State.RESUMED) {
        controller.popBackStack()
    }
}

fun navigateIfResumed(controller: NavHostController, route: String) {
    if (controller.currentBackStackEntry?.lifecycle?.currentState == Lifecycle.State.RESUMED) {
        controller.navigate(route)
    }
}
