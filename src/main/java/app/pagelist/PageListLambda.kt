/*
 * Runs a zero-argument callback chosen by `kind`. Kind 0 reports whether a lazy list has scrolled
 * to within `index` items of its end; every other kind builds a message with the book id and
 * chapter index and returns Unit.
 */
package app.pagelist

import androidx.compose.foundation.lazy.LazyListState
import com.app.feature.novel.BookItem

class PageListLambda(
    private val target: Any,
    private val index: Int,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val listState = target as LazyListState
                val visibleItemsInfo = listState.layoutInfo.visibleItemsInfo
                val totalItemsCount = listState.layoutInfo.totalItemsCount
                // When no items are visible, the last visible index is taken as 0.
                val lastVisibleItemIndex = visibleItemsInfo.lastOrNull()?.index ?: 0
                // 最后一个可见项距列表末尾不足 index 项时返回 true
                totalItemsCount > 0 && lastVisibleItemIndex >= totalItemsCount - index
            }
            else -> {
                val message =
                    "章节间自渲染信息流请求未完成展示，保留广告页等待用户继续: bookId=${(target as BookItem).bookId}, chapterIndex=$index"
                Unit
            }
        }
    }
}
