package com.zq.zqbao.feature.caipu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zq.zqbao.data.remote.model.RecipeCategoryData
import com.zq.zqbao.data.remote.model.RecipeData
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tracking.EventTracker

/** The recipe home: its categories and the recommended recipes. */
data class CaipuHomeUiState(
    val categories: List<RecipeCategoryData> = emptyList(),
    val recommended: List<RecipeData> = emptyList(),
    val isLoading: Boolean = false,
    val error: String? = null,
)

/** Loads the recipe home and records which category the user opens. */
class CaipuDetailViewModel @Inject constructor(
    private val repository: CaipuRepository,
    private val eventTracker: EventTracker,
) : ViewModel() {
    val uiState = MutableStateFlow(CaipuHomeUiState())

    init {
        refresh()
    }

    fun refresh() {
        if (uiState.value.isLoading) return
        uiState.update { it.copy(isLoading = true, error = null) }
        viewModelScope.launch {
            val categories = async { repository.categories() }
            val recommended = async { repository.recipes(null, null, 1, 6) }
            val c = categories.await()
            val r = recommended.await()
            uiState.update {
                it.copy(
                    categories = c.getOrDefault(it.categories),
                    recommended = r.getOrNull()?.list ?: it.recommended,
                    isLoading = false,
                    error = (c.exceptionOrNull() ?: r.exceptionOrNull())?.let { e -> e.message ?: "加载失败" },
                )
            }
        }
    }

    fun onCategoryClick(category: RecipeCategoryData) = eventTracker.trackEvent("caipu_category_click", "id=${category.id},name=${category.name}")
}
