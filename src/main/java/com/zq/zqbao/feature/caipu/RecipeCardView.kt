package com.zq.zqbao.feature.caipu

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zq.zqbao.data.remote.model.RecipeData

/** The recipe list screen: a category (`caipu_category_list`) or the collection (`caipu_my_collection`). */
object RecipeCardView {

    /**
     * [onFeedback] opens a recipe's detail with its id (the nav graph hands the detail navigator in
     * that slot); [onRecipeClick] is the header's search action.
     */
    @Composable
    fun Content(
        headerContent: (@Composable () -> Unit)?,
        categoryId: Long?,
        title: String,
        isCollection: Boolean,
        onBackClick: () -> Any?,
        onRecipeClick: () -> Any?,
        onFeedback: (Long) -> Any?,
        viewModel: RecipeViewModel,
    ) {
        LaunchedEffect(categoryId, isCollection) { viewModel.setSource(categoryId, title, isCollection) }
        val state by viewModel.uiState.collectAsState()
        Column(Modifier.fillMaxSize()) {
            Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                TextButton(onClick = { onBackClick() }) { Text("返回") }
                Text(title, Modifier.weight(1f), fontSize = 18.sp, fontWeight = FontWeight.Bold)
                if (!isCollection) TextButton(onClick = { onRecipeClick() }) { Text("搜索") }
            }
            headerContent?.invoke()
            when {
                state.isLoading && state.recipes.isEmpty() -> Box(Modifier.fillMaxSize(), Alignment.Center) { CircularProgressIndicator() }
                state.hasError && state.recipes.isEmpty() -> Box(Modifier.fillMaxSize(), Alignment.Center) {
                    TextButton(onClick = { viewModel.loadPage(1, loadMore = false, reset = true) }) { Text((state.errorMessage ?: "加载失败") + "，点击重试") }
                }
                state.isEmpty -> Box(Modifier.fillMaxSize(), Alignment.Center) { Text(if (isCollection) "还没有收藏的菜谱" else "暂无菜谱") }
                else -> LazyColumn(Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    items(state.recipes, key = { it.id }) { recipe ->
                        RecipeRow(recipe, onClick = { onFeedback(recipe.id) }, onCollect = { viewModel.toggleCollect(recipe) })
                    }
                    if (state.hasMore) item {
                        LaunchedEffect(state.page) { viewModel.loadMore() }
                        Box(Modifier.fillMaxWidth().padding(12.dp), Alignment.Center) { CircularProgressIndicator() }
                    }
                }
            }
        }
    }

    @Composable
    private fun RecipeRow(recipe: RecipeData, onClick: () -> Unit, onCollect: () -> Unit) {
        Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(recipe.title, fontSize = 16.sp, fontWeight = FontWeight.Medium)
                Text("${recipe.categoryName} · ${recipe.collectCount}人收藏", fontSize = 12.sp)
            }
            TextButton(onClick = onCollect) { Text(if (recipe.collected) "已收藏" else "收藏") }
        }
    }
}
