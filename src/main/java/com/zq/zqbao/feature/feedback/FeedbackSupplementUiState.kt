/*
 * Holds the supplement screen's state: the submitting flag, the error text and the last submit
 * response.
 */
package com.zq.zqbao.feature.feedback

import com.zq.zqbao.data.remote.model.FeedbackSubmitResponse

data class FeedbackSupplementUiState(
    val isSubmitting: Boolean = false,
    val errorMessage: String? = null,
    val submitResult: FeedbackSubmitResponse? = null,
)
