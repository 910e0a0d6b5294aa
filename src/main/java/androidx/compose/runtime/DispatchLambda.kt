package androidx.compose.runtime

import com.app.feature.novel.BookItem
import com.app.feature.novel.LoadCallback
import com.app.feature.novel.NovelViewModel

/**
 * Single-argument function shared by several call sites; [kind] selects which body runs.
 */
class DispatchLambda(
    val target: Any?,
    val number: Int,
    val argument: Any?,
    val kind: Int
) : (Any?) -> Any? {

    // Page-turn mode switch in the novel reader
    constructor(
        viewModel: NovelViewModel,
        currentBook: BookItem,
        mode: Int
    ) : this(viewModel, mode, currentBook, 2)

    /**
     * Kind 2 expects a NovelViewModel, a BookItem and a LoadCallback input, so a mismatched input
     * fails the cast with ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            else -> {
                val callback = input as LoadCallback
                val viewModel = target as NovelViewModel
                // The event is reported before the setting changes. The mode key comes from the
                // callback passed as input, while the constructor's mode is logged as the
                // position.
                viewModel.reportEvent(
                    "切换翻页方式",
                    "小说阅读",
                    book = argument as BookItem,
                    position = number,
                    params = mapOf("mode" to callback.key)
                )
                // Only pageMode is replaced through copy, so the other settings are kept.
                viewModel.updateSettings { it.copy(pageMode = callback) }
                // Unit is returned so this branch still yields a value for the function type.
                Unit
            }
        }
    }
}
