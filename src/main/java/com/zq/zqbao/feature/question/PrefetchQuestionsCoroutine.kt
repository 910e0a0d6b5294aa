/*
 * Fetches questions ahead of use and stores them with currentCount; on failure both become null,
 * so an earlier result is never kept.
 */
package com.zq.zqbao.feature.question

suspend fun PrefetchQuestionsCoroutine(viewModel: QuestionViewModel) {
        viewModel.repository.fetchQuestions()
            .onSuccess { p ->
                viewModel.questions = p.questions
                viewModel.currentCount = p.currentCount
            }
            .onFailure {
                viewModel.questions = null
                viewModel.currentCount = null
            }
    }
