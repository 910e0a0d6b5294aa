/*
 * Draws one lazy-list row per index. caseIndex decides how each entry of the untyped items list is
 * cast and which view draws it. Each row's click action is remembered per onClick and item.
 */
package com.app.feature.novel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.zq.zqbao.data.remote.model.CaipuRecipeCard
import com.zq.zqbao.feature.caipu.RecipeCardAction
import com.zq.zqbao.feature.caipu.RecipeCardGridView
import com.zq.zqbao.feature.caipu.RecipeCardView

class RankingItemFactory(
    private val caseIndex: Int,
    private val items: List<Any?>,
    private val onClick: (Any?) -> Unit
) {

    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
       when(caseIndex) {
           0 -> {
               // This cast throws if caseIndex 0 is paired with entries that are not BookItem.
               val item = items[index] as BookItem
               val action = remember(onClick, item) { ItemSelectAction(onClick, item, 1) }
               SearchBookRow(book = item, onClick = action)
           }
           1 -> {
               val item = items[index] as CaipuRecipeCard
               val action = remember(onClick, item) { RecipeCardAction(onClick, item, 0) }
               RecipeCardView.Content(item, action)
           }
          else -> {
              val item = items[index] as CaipuRecipeCard
              val action = remember(onClick, item) { RecipeCardAction(onClick, item, 1) }
              RecipeCardGridView.Content(item, action)
          }
       }
    }
}
