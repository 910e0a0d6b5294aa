package com.zq.zqbao.feature.question

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import tracking.EventTracker

/** The wrong-answer book: the user's wrong answers, newest first, loaded each time the book opens. */
class QuestionHistoryViewModel(private val repository: QuestionRepository, private val eventTracker: EventTracker) : ViewModel() {
    val wrongAnswers = MutableStateFlow<List<WrongAnswer>>(emptyList())
    val loading = MutableStateFlow(false)
    val error = MutableStateFlow<String?>(null)

    fun load() {
        viewModelScope.launch {
            loading.value = true
            repository.fetchWrongAnswers()
                .onSuccess {
                    wrongAnswers.value = it
                    error.value = null
                    eventTracker.trackEvent("question_wrong_book_load", "count=${it.size}")
                }
                .onFailure { error.value = it.message ?: "加载失败" }
            loading.value = false
        }
    }
}
