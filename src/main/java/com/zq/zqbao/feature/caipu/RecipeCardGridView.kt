package com.zq.zqbao.feature.caipu

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

/** Route caipu_search: a title search over the recipe library; a result opens its detail through [onCategoryClick]. */
object RecipeCardGridView {
    @Composable @JvmStatic
    fun Content(
        headerContent: (@Composable () -> Unit)?,
        onBackClick: () -> Any?,
        onCategoryClick: (Long) -> Any?,
        navController: CaipuSearchViewModel? = null,
    ) {
        val vm = navController ?: hiltViewModel<CaipuSearchViewModel>()
        val state by vm.uiState.collectAsState()
        var text by rememberSaveable { mutableStateOf(state.keyword) }
        Column(Modifier.fillMaxSize()) {
            Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                TextButton({ onBackClick() }) { Text("返回") }
                OutlinedTextField(text, { text = it }, Modifier.weight(1f), singleLine = true, placeholder = { Text("搜索菜谱") })
                TextButton({ CaipuListViewModel.search(vm, text) }) { Text("搜索") }
            }
            headerContent?.invoke()
            state.error?.let { Text(it, Modifier.padding(16.dp), color = Color(0xFFE5484D)) }
            when {
                state.isSearching -> Box(Modifier.fillMaxWidth().padding(24.dp), Alignment.Center) { CircularProgressIndicator() }
                state.searched && state.results.isEmpty() && state.error == null -> Text("没有找到相关菜谱", Modifier.padding(16.dp))
            }
            LazyColumn(Modifier.fillMaxSize()) {
                items(state.results, key = { it.id }) { recipe ->
                    Column(Modifier.fillMaxWidth().clickable { onCategoryClick(recipe.id) }.padding(16.dp, 10.dp)) {
                        Text(recipe.title, fontWeight = FontWeight.W600)
                        Text(recipe.categoryName, color = Color(0xFF8490A9), fontSize = 12.sp)
                    }
                }
            }
        }
    }
}
