package com.zq.zqbao.feature.caipu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zq.zqbao.data.remote.model.RecipeData
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** A recipe list screen: one category (`caipu_category_list`) or the user's collection (`caipu_my_collection`). */
data class RecipeListUiState(
    val categoryId: Long? = null,
    val title: String = "",
    val isCollection: Boolean = false,
    val recipes: List<RecipeData> = emptyList(),
    val page: Int = 0,
    val hasMore: Boolean = false,
    val isLoading: Boolean = false,
    val hasError: Boolean = false,
    val errorMessage: String? = null,
    val message: String? = null,
) {
    /** Loaded at least once and nothing came back. */
    val isEmpty: Boolean get() = !isLoading && !hasError && page > 0 && recipes.isEmpty()
}

/** Pages through a category or the collection, and collects or uncollects recipes in it. */
class RecipeViewModel @Inject constructor(private val repository: CaipuRepository) : ViewModel() {
    val uiState = MutableStateFlow(RecipeListUiState())
    private var loadJob: Job? = null

    /** Points the list at a category or the collection; a new source loads its first page. */
    fun setSource(categoryId: Long?, title: String, isCollection: Boolean) {
        val s = uiState.value
        if (s.page > 0 && s.categoryId == categoryId && s.isCollection == isCollection) return
        loadJob?.cancel()
        uiState.value = RecipeListUiState(categoryId, title, isCollection)
        loadPage(1, loadMore = false, reset = true)
    }

    /** Loads [page]; [reset] replaces the list (and cancels a running load), [loadMore] appends to it. */
    fun loadPage(page: Int, loadMore: Boolean, reset: Boolean) {
        if (!reset && loadJob?.isActive == true) return
        if (loadMore && !uiState.value.hasMore) return
        loadJob?.cancel()
        uiState.update { it.copy(isLoading = true, hasError = false, errorMessage = null, recipes = if (reset) emptyList() else it.recipes) }
        val source = uiState.value
        loadJob = viewModelScope.launch {
            val result = if (source.isCollection) repository.collections(page, PAGE_SIZE)
            else repository.recipes(source.categoryId, null, page, PAGE_SIZE)
            result.onSuccess { r ->
                uiState.update { s ->
                    s.copy(
                        recipes = if (loadMore) (s.recipes + r.list).distinctBy { it.id } else r.list,
                        page = r.page, hasMore = r.hasMore, isLoading = false,
                    )
                }
            }.onFailure { e ->
                uiState.update { it.copy(isLoading = false, hasError = true, errorMessage = e.message ?: "加载失败") }
            }
        }
    }

    fun loadMore() = loadPage(uiState.value.page + 1, loadMore = true, reset = false)

    /** Collects an uncollected recipe and uncollects a collected one; an uncollected recipe leaves the collection list. */
    fun toggleCollect(recipe: RecipeData) {
        viewModelScope.launch {
            repository.setCollected(recipe.id, !recipe.collected).onSuccess { updated ->
                uiState.update { s ->
                    s.copy(
                        recipes = if (s.isCollection && !updated.collected) s.recipes.filter { it.id != updated.id }
                        else s.recipes.map { if (it.id == updated.id) updated else it },
                        message = if (updated.collected) "已收藏" else "已取消收藏",
                    )
                }
            }.onFailure { e -> uiState.update { it.copy(message = e.message ?: "操作失败") } }
        }
    }

    fun consumeMessage() = uiState.update { it.copy(message = null) }

    companion object {
        const val PAGE_SIZE = 20
    }
}
