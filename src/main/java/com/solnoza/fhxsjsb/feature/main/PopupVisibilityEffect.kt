package com.solnoza.fhxsjsb.feature.main

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import com.zq.zqbao.feature.fuli.FuliViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Keeps the fuli popup's request in step with the main screen: [taskId] is asked for while the feature is on,
 * the screen allows popups, the user is logged in and the earn tab (2) is not the one shown (its page is loaded
 * then if it is not yet); otherwise none is.
 * The states are read as they change, without restarting the effect.
 */
class PopupVisibilityEffect(
    private val taskId: Int?,
    private val enabled: Boolean,
    private val fuliViewModel: FuliViewModel,
    private val allowed: State<Boolean>,
    private val loggedIn: State<Boolean>,
    private val tabIndex: State<Int>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        snapshotFlow { taskId != null && enabled && allowed.value && loggedIn.value && tabIndex.value != 2 }
            .collect { show ->
                if (show) fuliViewModel.loadData()
                fuliViewModel.popupTaskId.value = if (show) taskId else null
            }
    }
}
