package com.zq.zqbao.feature.caipu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zq.zqbao.data.remote.model.CaipuDetailResponse
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The recipe detail page (`caipu_recipe_detail/{recipeId}`). */
data class CaipuDetailUiState(
    val recipeId: Long = 0L,
    val detail: CaipuDetailResponse? = null,
    val isLoading: Boolean = false,
    val error: String? = null,
    val collecting: Boolean = false,
    val message: String? = null,
)

/** Loads one recipe and collects or uncollects it. */
class CaipuViewModel @Inject constructor(private val repository: CaipuRepository) : ViewModel() {
    val uiState = MutableStateFlow(CaipuDetailUiState())

    fun load(recipeId: Long) {
        if (recipeId <= 0L) {
            uiState.value = CaipuDetailUiState(recipeId, error = "菜谱不存在")
            return
        }
        uiState.value = CaipuDetailUiState(recipeId, isLoading = true)
        viewModelScope.launch {
            repository.detail(recipeId)
                .onSuccess { d -> uiState.update { it.copy(detail = d, isLoading = false) } }
                .onFailure { e -> uiState.update { it.copy(isLoading = false, error = e.message ?: "加载失败") } }
        }
    }

    /** One request at a time; the page shows what the server answers. */
    fun toggleCollect() {
        val s = uiState.value
        val recipe = s.detail?.recipe ?: return
        if (s.collecting) return
        uiState.update { it.copy(collecting = true) }
        viewModelScope.launch {
            repository.setCollected(recipe.id, !recipe.collected).onSuccess { updated ->
                uiState.update { it.copy(detail = it.detail?.copy(recipe = updated), collecting = false, message = if (updated.collected) "已收藏" else "已取消收藏") }
            }.onFailure { e -> uiState.update { it.copy(collecting = false, message = e.message ?: "操作失败") } }
        }
    }
}
