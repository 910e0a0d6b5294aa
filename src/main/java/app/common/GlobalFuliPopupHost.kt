package app.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import com.solnoza.fhxsjsb.feature.main.AutoEntryEffect
import com.solnoza.fhxsjsb.feature.main.MainViewModel
import com.solnoza.fhxsjsb.feature.main.PopupVisibilityEffect
import tracking.EventTracker
import com.zq.zqbao.feature.fuli.FuliPopupLayer
import com.zq.zqbao.feature.fuli.FuliViewModel
import kotlinx.coroutines.CoroutineScope

@Suppress("UNCHECKED_CAST")
@Composable
fun GlobalFuliPopupHost(
    currentTabIndex: Int,
    isWelfareScreenEntered: Boolean,
    powerGiftPopupDisplayed: Boolean,
    isMagicGiftTaskFeatureEnabled: Boolean,
    mainViewModel: MainViewModel,
    fuliViewModel: FuliViewModel,
    trackerClient: EventTracker,
    onLaunchActivity: (Boolean) -> Unit,
) {
    val isLoggedInState = mainViewModel.isLoggedIn.collectAsState()
    // Updated-state holders let long-running effects read the latest values without being
    // restarted.
    val tabIndexState = rememberUpdatedState(currentTabIndex)
    val isWelfareScreenState = rememberUpdatedState(isWelfareScreenEntered)
    val isPopupVisibleState = rememberUpdatedState(powerGiftPopupDisplayed)

    // This flag survives configuration changes and state restoration.
    val shownState = rememberSaveable { mutableStateOf(false) }
    // Recomputed only when the tab or welfare flag changes, and null when off the welfare screen.
    val currentShownTaskId: Int? = remember(currentTabIndex, isWelfareScreenEntered) {
        if (isWelfareScreenEntered) mainViewModel.currentBehaviorTaskId(currentTabIndex) else null
    }
    val isLoggedIn = isLoggedInState.value

    // The effect restarts whenever a key changes, cancelling the previous run.
    LaunchedEffect(
        currentShownTaskId,
        isLoggedIn,
        isMagicGiftTaskFeatureEnabled,
        PopupVisibilityEffect(
            currentShownTaskId,
            isMagicGiftTaskFeatureEnabled,
            fuliViewModel,
            isWelfareScreenState,
            isLoggedInState,
            tabIndexState,
            null
        ) as suspend CoroutineScope.() -> Unit
    )
    LaunchedEffect(
        shownState.value,
        currentTabIndex,
        isWelfareScreenEntered,
        isLoggedInState.value,
        isMagicGiftTaskFeatureEnabled,
        block = AutoEntryEffect(
            isMagicGiftTaskFeatureEnabled,
            currentTabIndex,
            mainViewModel,
            trackerClient,
            shownState,
            isWelfareScreenState,
            isLoggedInState,
            null
        ) as suspend CoroutineScope.() -> Unit
    )
    FuliPopupLayer(
        trackerClient,
        fuliViewModel,
        isPopupVisibleState.value,
        isMagicGiftTaskFeatureEnabled && !isLoggedInState.value,
        isWelfareScreenState.value && tabIndexState.value != 2,
        onLaunchActivity
    )
}
