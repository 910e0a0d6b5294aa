/*
 * Owns the supplement screen's state flow. Action functions outside the class write to
 * mutableState, and the UI observes the read-only uiState view of it.
 */
package com.zq.zqbao.feature.feedback

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class FeedbackSupplementViewModel(
    val repository: FeedbackRepository,
) : ViewModel() {

    @JvmField val mutableState = MutableStateFlow(FeedbackSupplementUiState())
    val uiState: StateFlow<FeedbackSupplementUiState> = mutableState.asStateFlow()

}
