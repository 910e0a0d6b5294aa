/*
 * Renders one of four unrelated UI fragments from a single composable lambda class, chosen by
 * caseIndex, with each case casting captured to the type it needs. The p1 argument is never read.
 * Callers must pair each index with a captured value of the matching type, or the cast throws
 * ClassCastException.
 */
package app.navigation

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavHostController
import com.app.feature.novel.BookItem
import com.app.feature.novel.BookshelfConfirmAction
import com.app.feature.novel.NovelScreenComponents
import com.zq.zqbao.data.remote.model.CaipuRecipeDetailMain
import com.zq.zqbao.feature.caipu.CaipuRecipeComposables
import com.zq.zqbao.feature.wechatgroup.WechatGroupComposables

/**
 * invoke 内按下标分发，单类多用。
 */
class NavComposeLambda(
    val captured: Any?,
    val caseIndex: Int,
) : @Composable (Any?) -> Unit {
    @Composable
    override fun invoke(p1: Any?) {
        // Any index other than 0, 1 or 2, including negatives, falls through to the recipe cover
        // header case.
        when (caseIndex) {
            0 -> {
                val u = captured as NavHostController
                WechatGroupComposables.WechatGroupScreen(AnswerCoinRewardOverlayContent(u, 28), null)
            }
            1 -> Text(
                text = if ((captured as BookshelfConfirmAction).isHistory) "删除" else "移出",
                color = Color(0xFFE85D5D)
            )
            2 -> {
                val u = captured as BookItem
                // One detail tag is emitted per tag in order, so an empty tag list renders
                // nothing.
                u.tags.forEach { tag ->
                    NovelScreenComponents.detailTag(tag)
                }
            }
            else -> {
                val u = captured as CaipuRecipeDetailMain
                CaipuRecipeComposables.RecipeCoverHeader(u.imageUrl, u.name)
            }
        }
    }
}
