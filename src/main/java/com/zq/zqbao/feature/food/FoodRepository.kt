package com.zq.zqbao.feature.food

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The food log page's ViewModel (the DI graph keys it as FoodRepository): the day's records and
 * target, the food library by category, and search with its history.
 */
class FoodRepository(private val dataSource: FoodDataSource) : ViewModel() {
    val uiState = MutableStateFlow(FoodUiState())
    val searchState = MutableStateFlow(FoodSearchState(history = dataSource.searchHistory.history))
    val screen = MutableStateFlow(FoodScreen.Record)
    val searchController get() = dataSource.searchHistory
    private var searchJob: Job? = null

    init {
        loadRecords()
        loadCategories()
    }

    fun loadRecords() {
        viewModelScope.launch {
            uiState.update { it.copy(loading = true) }
            dataSource.records()
                .onSuccess { log -> uiState.update { it.copy(log = log, loading = false, error = null) } }
                .onFailure { e -> uiState.update { it.copy(loading = false, error = e.message) } }
        }
    }

    fun loadCategories() {
        viewModelScope.launch {
            dataSource.categories().onSuccess { list ->
                val categories = list.mapIndexed { i, c -> FoodCategoryState(c.id, c.name, i == 0) }
                uiState.update { it.copy(categories = categories) }
                selectCategory(categories.firstOrNull())
            }.onFailure { e -> uiState.update { it.copy(error = e.message) } }
        }
    }

    /** Shows the library of [category] (all foods for null). */
    fun selectCategory(category: FoodCategoryState?) {
        uiState.update { s -> s.copy(categories = s.categories.map { it.copy(selected = it.id == category?.id) }) }
        viewModelScope.launch {
            dataSource.items(category?.id)
                .onSuccess { items -> uiState.update { it.copy(library = items, error = null) } }
                .onFailure { e -> uiState.update { it.copy(error = e.message) } }
        }
    }

    fun search(keyword: String) {
        val k = keyword.trim()
        if (k.isEmpty()) return
        dataSource.searchHistory.add(k)
        searchJob?.cancel()
        searchState.update { it.copy(keyword = k, loading = true, searched = false, error = null, history = dataSource.searchHistory.history) }
        screen.value = FoodScreen.SearchResult
        searchJob = viewModelScope.launch {
            dataSource.search(k)
                .onSuccess { r -> searchState.update { it.copy(loading = false, searched = true, searchResponse = r) } }
                .onFailure { e -> searchState.update { it.copy(loading = false, searched = true, searchResponse = null, error = e.message) } }
        }
    }

    fun clearHistory() {
        dataSource.searchHistory.clearHistory()
        searchState.update { it.copy(history = emptyList()) }
    }

    /** Logs [grams] g of a food, given as texts (id, weight); a weight that is not a positive number is refused. */
    fun addRecord(pair: FoodPair) {
        val foodId = pair.first?.toLongOrNull() ?: return
        val grams = pair.second?.toDoubleOrNull()?.takeIf { it > 0 } ?: run {
            uiState.update { it.copy(error = "请输入正确的重量") }
            return
        }
        viewModelScope.launch {
            dataSource.addRecord(foodId, grams)
                .onSuccess { log ->
                    uiState.update { it.copy(log = log, error = null) }
                    reset()
                    screen.value = FoodScreen.Record
                }
                .onFailure { e -> uiState.update { it.copy(error = e.message) } }
        }
    }

    fun deleteRecord(id: Long) {
        viewModelScope.launch {
            dataSource.deleteRecord(id)
                .onSuccess { log -> uiState.update { it.copy(log = log, error = null) } }
                .onFailure { e -> uiState.update { it.copy(error = e.message) } }
        }
    }

    fun setTarget(targetKcal: Int) {
        viewModelScope.launch {
            dataSource.setTarget(targetKcal)
                .onSuccess { log -> uiState.update { it.copy(log = log, error = null) } }
                .onFailure { e -> uiState.update { it.copy(error = e.message) } }
        }
    }

    /** Drops the search (keeps the history). */
    fun reset() {
        searchJob?.cancel()
        searchState.value = FoodSearchState(history = dataSource.searchHistory.history)
    }
}
