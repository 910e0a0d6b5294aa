package com.zq.zqbao.feature.caipu

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import coil3.compose.AsyncImage
import util.ToastUtils

/** The recipe detail (route caipu_recipe_detail/{recipeId}) and its cover header. */
object CaipuRecipeComposables {
    private val muted = Color(0xFF8490A9)

    /**
     * The recipe [recipeId] from CaipuViewModel: cover, ingredients, steps, the collect toggle and
     * related recipes ([onRecipeClick]); [onFeedback] reports a problem with the recipe.
     */
    @Composable @JvmStatic
    fun CaipuRecipeDetailScreen(
        headerContent: (@Composable () -> Unit)?,
        recipeId: Long,
        onBack: () -> Any?,
        onFeedback: (String) -> Any?,
        onRecipeClick: (Long) -> Any?,
        viewModel: CaipuViewModel? = null,
    ) {
        val vm = viewModel ?: hiltViewModel<CaipuViewModel>()
        val state by vm.uiState.collectAsState()
        val context = LocalContext.current
        LaunchedEffect(vm, recipeId) { vm.load(recipeId) }
        LaunchedEffect(state.message) {
            state.message?.let { ToastUtils.show(context, android.widget.Toast.LENGTH_SHORT, it) }
        }
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
            Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                TextButton({ onBack() }) { Text("返回") }
                Text(state.detail?.recipe?.title.orEmpty(), Modifier.weight(1f), fontSize = 18.sp, fontWeight = FontWeight.Bold)
                state.detail?.recipe?.let { r ->
                    TextButton(vm::toggleCollect, enabled = !state.collecting) { Text(if (r.collected) "已收藏" else "收藏") }
                }
            }
            headerContent?.invoke()
            when {
                state.isLoading -> Box(Modifier.fillMaxWidth().padding(24.dp), Alignment.Center) { CircularProgressIndicator() }
                state.error != null -> TextButton({ vm.load(recipeId) }) { Text(state.error + "，点击重试") }
            }
            state.detail?.let { detail ->
                val recipe = detail.recipe
                RecipeCoverHeader(recipe.cover, recipe.title)
                if (recipe.description.isNotEmpty()) Text(recipe.description, Modifier.padding(16.dp, 8.dp))
                Text("用料", Modifier.padding(16.dp, 8.dp), fontWeight = FontWeight.W600)
                recipe.ingredients.forEach { Text("· $it", Modifier.padding(horizontal = 16.dp)) }
                Text("做法", Modifier.padding(16.dp, 8.dp), fontWeight = FontWeight.W600)
                recipe.steps.forEachIndexed { i, step -> Text("${i + 1}. $step", Modifier.padding(16.dp, 4.dp)) }
                Text(recipe.collectCount.toString() + " 人收藏", Modifier.padding(16.dp, 8.dp), color = muted, fontSize = 12.sp)
                if (detail.related.isNotEmpty()) {
                    Text("相关菜谱", Modifier.padding(16.dp, 8.dp), fontWeight = FontWeight.W600)
                    detail.related.forEach { r ->
                        Text(r.title, Modifier.fillMaxWidth().clickable { onRecipeClick(r.id) }.padding(16.dp, 8.dp))
                    }
                }
                TextButton({ onFeedback("feedback") }, Modifier.padding(8.dp)) { Text("菜谱有误？去反馈") }
            }
        }
    }

    /** The cover image with the recipe name under it. */
    @Composable @JvmStatic
    fun RecipeCoverHeader(imageUrl: String, name: String) {
        Column(Modifier.fillMaxWidth()) {
            AsyncImage(imageUrl, name, Modifier.fillMaxWidth().aspectRatio(16f / 9f), contentScale = ContentScale.Crop)
            Text(name, Modifier.padding(16.dp, 8.dp), fontSize = 20.sp, fontWeight = FontWeight.Bold)
        }
    }
}
