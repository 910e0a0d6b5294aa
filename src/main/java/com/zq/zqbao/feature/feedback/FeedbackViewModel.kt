/*
 * Holds the feedback form's state in a mutable flow that the top-level submit function updates
 * through internal access, and exposes only a read-only view to observers.
 */
package com.zq.zqbao.feature.feedback

import androidx.lifecycle.ViewModel

import com.zq.zqbao.data.remote.model.FeedbackPageResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class FeedbackViewModel(
    internal val repository: FeedbackRepository
) : ViewModel() {

    /**
     * The initial state passes two false flags, an empty FeedbackPageResponse and two nulls to
     * FeedbackUiState by position.
     */
    @JvmField internal val mutableState = MutableStateFlow(FeedbackUiState(false, false, FeedbackPageResponse(), null, null))
    val state: StateFlow<FeedbackUiState> = mutableState.asStateFlow()
}
