/*
 * Owns the my-feedback state. loadMyFeedbackCoroutine writes the internal mutable flow, while
 * observers read only the read-only state.
 */
package com.zq.zqbao.feature.feedback

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class MyFeedbackViewModel(
    internal val repository: FeedbackRepository
) : ViewModel() {

    internal val mutableState = MutableStateFlow(MyFeedbackUiState())
    val state: StateFlow<MyFeedbackUiState> = mutableState.asStateFlow()
}
