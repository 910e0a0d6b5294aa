package com.zq.zqbao.feature.food

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zq.zqbao.data.remote.model.FoodItemData
import com.zq.zqbao.feature.feedback.FoodRecordItemsContent

/** The food log page (route "food"). */
object FoodDefaults {
    /** The index of the first (default) option of the page's pickers. */
    const val defaultValue = 0

    @Composable
    fun Content(
        onBack: () -> Unit,
        multiSelect: Boolean,
        moreItems: List<Any>?,
        tabs: List<String>?,
        viewModel: FoodRepository = hiltViewModel(),
    ) {
        val screen by viewModel.screen.collectAsState()
        val ui by viewModel.uiState.collectAsState()
        val search by viewModel.searchState.collectAsState()
        val picked = remember { mutableStateOf<FoodItemData?>(null) }
        val logState = remember { mutableStateOf(FoodLogUiState()) }
        Column(Modifier.fillMaxSize().background(Color(0xFFF6F8F5)).padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                TextButton(onClick = {
                    if (screen == FoodScreen.Record) onBack() else {
                        viewModel.reset()
                        viewModel.screen.value = FoodScreen.Record
                    }
                }) { Text("返回") }
                Row {
                    (tabs ?: listOf("记录", "搜索", "食物库")).zip(listOf(FoodScreen.Record, FoodScreen.Search, FoodScreen.Library)).forEach { (name, target) ->
                        TextButton(onClick = { viewModel.screen.value = target }) {
                            Text(name, fontWeight = if (screen == target) FontWeight.Bold else FontWeight.Normal)
                        }
                    }
                }
            }
            ui.error?.let { Text(it, color = Color(0xFFE5484D)) }
            when (screen) {
                FoodScreen.Record -> {
                    val log = ui.log
                    Text("今日摄入 ${log?.totalKcal?.toInt() ?: 0} / ${log?.targetKcal ?: 0} 千卡", fontSize = 20.sp, fontWeight = FontWeight.Bold)
                    val records = log?.records.orEmpty()
                    val scale = FoodScale(LocalConfiguration.current.screenWidthDp / 375f)
                    LazyColumn {
                        items(records.size, key = { records[it].id }) { index ->
                            FoodRecordItemsContent(records, index, scale, logState.value, { id ->
                                logState.value = logState.value.run { copy(expandedIds = if (id in expandedIds) expandedIds - id else expandedIds + id) }
                            }) { viewModel.deleteRecord(it.id) }
                        }
                    }
                }
                FoodScreen.Search, FoodScreen.SearchResult -> {
                    val keyword = remember { mutableStateOf(search.keyword) }
                    Row {
                        OutlinedTextField(keyword.value, { keyword.value = it }, Modifier.weight(1f), singleLine = true, label = { Text("搜索食物") })
                        TextButton(enabled = !search.loading, onClick = { viewModel.search(keyword.value) }) { Text("搜索") }
                    }
                    if (screen == FoodScreen.Search) {
                        if (search.history.isNotEmpty()) {
                            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                                Text("搜索历史", color = Color(0xFF8A8FA3))
                                Text("清空", Modifier.clickable {
                                    viewModel.clearHistory()
                                    viewModel.screen.value = FoodScreen.Search
                                }, color = Color(0xFF8A8FA3))
                            }
                            search.history.forEach { h ->
                                Text(h, Modifier.clickable {
                                    keyword.value = h
                                    viewModel.search(h)
                                }.padding(4.dp))
                            }
                        }
                    } else {
                        when {
                            search.loading -> Text("搜索中…")
                            search.searched && search.searchResult.isEmpty() -> Text(search.error ?: "没有找到相关食物")
                            else -> FoodItems(search.searchResult, multiSelect) { picked.value = it }
                        }
                    }
                }
                FoodScreen.Library -> {
                    Row {
                        ui.categories.forEach { c ->
                            TextButton(onClick = { viewModel.selectCategory(c) }) {
                                Text(c.name, fontWeight = if (c.selected) FontWeight.Bold else FontWeight.Normal)
                            }
                        }
                    }
                    FoodItems(ui.library + moreItems.orEmpty().filterIsInstance<FoodItemData>(), multiSelect) { picked.value = it }
                }
            }
        }
        picked.value?.let { food -> AddRecordDialog(food, { picked.value = null }) { grams -> viewModel.addRecord(FoodPair(food.id.toString(), grams)) } }
    }

    @Composable
    private fun FoodItems(items: List<FoodItemData>, multiSelect: Boolean, onPick: (FoodItemData) -> Unit) {
        LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            items(items, key = { it.id }) { f ->
                Row(
                    Modifier.fillMaxWidth().background(Color.White, RoundedCornerShape(10.dp)).clickable { onPick(f) }.padding(12.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    Text(f.name)
                    Text("${f.kcalPer100g.toInt()} 千卡/100g", color = Color(0xFF8A8FA3))
                    if (multiSelect) Text("+", color = Color(0xFF12A150))
                }
            }
        }
    }

    @Composable
    private fun AddRecordDialog(food: FoodItemData, onDismiss: () -> Unit, onAdd: (String) -> Unit) {
        val grams = remember { mutableStateOf("100") }
        AlertDialog(
            onDismissRequest = onDismiss,
            title = { Text("记录 ${food.name}") },
            text = { OutlinedTextField(grams.value, { grams.value = it }, singleLine = true, label = { Text("重量（克）") }) },
            confirmButton = { TextButton(onClick = { onAdd(grams.value); onDismiss() }) { Text("添加") } },
            dismissButton = { TextButton(onClick = onDismiss) { Text("取消") } },
        )
    }
}
