/*
 * Bundles the welfare screen's back-handling state and callbacks into a no-argument function
 * object, so the back action can be passed around as a plain lambda.
 */
package com.zq.zqbao.feature.fuli

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal class FuliStateUpdater(
    private val viewModel: FuliViewModel,
    private val destination: FuliDestination,
    private val fromBack: Boolean,
    private val onBack: () -> Unit,
    private val onDismiss: () -> Unit,
    private val sheetVisible: State<Boolean>,
    private val loadingState: State<Boolean>,
    private val itemsState: State<List<CoinWithdrawItem>>,
    private val progressState: State<Int>,
    private val pendingId: MutableState<Int?>,
    private val downloadingId: MutableState<Int?>,
    private val pageState: MutableState<CalendarPage>,
    private val dialogState: MutableState<FuliActionDialogState>,
    private val errorState: MutableState<String?>,
) : () -> Unit {
    /**
     * Each call passes the State holders themselves, so handleFuliBack sees their current values
     * rather than values captured at construction.
     */
    override fun invoke() {
        handleFuliBack(
            viewModel, destination, fromBack, onBack, onDismiss,
            sheetVisible, loadingState, itemsState, progressState,
            pendingId, downloadingId, pageState, dialogState, errorState
        )
    }
}
