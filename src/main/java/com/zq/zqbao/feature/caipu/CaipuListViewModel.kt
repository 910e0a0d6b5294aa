package com.zq.zqbao.feature.caipu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zq.zqbao.data.remote.model.RecipeData
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The recipe search page (`caipu_search`). */
data class CaipuSearchUiState(
    val keyword: String = "",
    val results: List<RecipeData> = emptyList(),
    val isSearching: Boolean = false,
    val searched: Boolean = false,
    val error: String? = null,
)

/** Searches recipes by title; a newer search replaces a running one. */
class CaipuListViewModel @Inject constructor(private val repository: CaipuRepository) : ViewModel() {
    val uiState = MutableStateFlow(CaipuSearchUiState())
    private var searchJob: Job? = null

    fun search(text: String) {
        val keyword = text.trim()
        searchJob?.cancel()
        if (keyword.isEmpty()) {
            uiState.value = CaipuSearchUiState(error = "请输入菜名")
            return
        }
        uiState.value = CaipuSearchUiState(keyword, isSearching = true)
        searchJob = viewModelScope.launch {
            repository.recipes(null, keyword, 1, 50)
                .onSuccess { r -> uiState.update { it.copy(results = r.list, isSearching = false, searched = true) } }
                .onFailure { e -> uiState.update { it.copy(isSearching = false, searched = true, error = e.message ?: "搜索失败") } }
        }
    }

    companion object {
        /** The static form the search field's callback calls. */
        fun search(viewModel: CaipuListViewModel, text: String) = viewModel.search(text)
    }
}

/** The search screen's name for [CaipuListViewModel] (the DI graph builds it under that name). */
typealias CaipuSearchViewModel = CaipuListViewModel
