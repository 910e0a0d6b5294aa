/*
 * Sends a real name and ID number for verification, raising the loading flag around the repository
 * call. A success with a non-blank card number reloads the user info, clears the error, closes the
 * dialog and reports 2019, then submits any held answer. Any other outcome sets an error message
 * and reports 2020.
 */
package com.zq.zqbao.feature.question

internal suspend fun QuestionViewModel.verifyRealName(realName: String, idNumber: String) {
    _loadingState.value = true

    repository.verifyTwoauth(
        realName,
        idNumber,
        "answer",
    ).onSuccess { response ->
        val verifiedCardNo = if (response.success) response.cardno else null
        if (response.success && !verifiedCardNo.isNullOrBlank()) {
            _userState.value = repository.fetchCardInfo()
            _errorState.value = null
            _showRealNameDialog.value = false
            channel.report(2019, null)
            // Submit the answer that was held back until verification finished.
            val answer = pendingAnswer
            if (answer != null) {
                pendingAnswer = null
                // The held answer is cleared before this check, so it is dropped if a submission
                // is already running or no current question exists.
                if (_answerState.value !is SubmittingState) {
                    val question = _currentQuestion.value
                    if (question != null) {
                        submitAnswer(answer, question)
                    }
                }
            }
        } else {
            val message = response.message.ifBlank { "实名认证失败，请核对后重试" }
            _errorState.value = message
            channel.report(2020, "realname_fail:$message")
        }
    }.onFailure { exception ->
        val message = exception.message?.takeIf { it.isNotBlank() }?.let { it } ?: "网络异常，请稍后重试"
        _errorState.value = message
        channel.report(2020, "realname_fail:$message")
    }

    _loadingState.value = false
}
