package com.zq.zqbao.feature.feedback

import com.zq.zqbao.data.remote.model.FeedbackPageResponse
import com.zq.zqbao.data.remote.model.FeedbackSubmitResponse

/** The feedback form: page config (categories), load and submit progress, and the last outcome. */
data class FeedbackUiState(
    val isLoading: Boolean = false,
    val isSubmitting: Boolean = false,
    val pageResponse: FeedbackPageResponse = FeedbackPageResponse(),
    val errorMessage: String? = null,
    val successMessage: FeedbackSubmitResponse? = null,
)
