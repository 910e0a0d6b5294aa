/*
 * Fills a lazy list scope with a category row: one fixed "all" item followed by up to 16 category
 * items. Both item contents are composable lambdas built from the same selected name, Long colour
 * value and click handler captured at construction. The secondary constructor sets kind 1 and maps
 * its arguments onto list, label and extra, and invoke must then be given a LazyListScope.
 */
package androidx.compose.ui.text

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.app.feature.novel.AllCategoryItemContent
import com.app.feature.novel.CategoryItemContent
import java.io.Serializable

/**
 * Single-argument function; [kind] selects which body runs.
 */
class CategoryRowLambda private constructor(
    val kind: Int,
    val packedValue: Long,
    val list: Any?,
    val label: Serializable?,
    val extra: Any?
) : (Any?) -> Any? {

    // Content of the category row
    constructor(
        categories: List<*>,
        selectedCategory: String,
        color: Long,
        onCategoryClick: Function1<*, *>
    ) : this(1, color, categories, selectedCategory, onCategoryClick)

    /**
     * The secondary constructor fixes the kind. Kind 1 reads list, label and extra as the
     * categories, the selected name and the click handler.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            else -> {
                // Any input that is not a LazyListScope throws ClassCastException here, before any
                // item is added.
                val scope = input as LazyListScope
                val selectedCategory = label as String
                // The colour stays a raw Long and goes unchanged to both item contents.
                val color = packedValue
                val onCategoryClick = extra as Function1<*, *>
                // The "all" item is added first, so it always comes before the categories and has
                // a key of its own.
                scope.item(
                    key = "category_all",
                    content = composableLambdaInstance(
                        -1710805552,
                        true,
                        AllCategoryItemContent(selectedCategory, color, onCategoryClick)
                    ) as @Composable LazyItemScope.() -> Unit
                )
                // Only the first 16 entries are shown: a list of 20 gives 16 items, a list of 5
                // gives 5, and an empty list leaves just the "all" item.
                val categories = (list as List<*>).take(16)
                // Lazy list keys must be unique, so categories whose toString values are equal
                // would clash.
                val categoryKey: (Any?) -> Any = { category -> category.toString() }
                // The arguments are the count, the key, the content type (always null) and the
                // item content. CategoryItemContent gets the same trimmed list, so the index it
                // receives matches the key computed here.
                scope.items(
                    categories.size,
                    { index -> categoryKey(categories[index]) },
                    { null },
                    composableLambdaInstance(
                        -632812321,
                        true,
                        CategoryItemContent(categories, selectedCategory, color, onCategoryClick, 1)
                    ) as @Composable LazyItemScope.(Int) -> Unit
                )
                Unit
            }
        }
    }
}
