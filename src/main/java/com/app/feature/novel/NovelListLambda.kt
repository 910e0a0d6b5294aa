/*
 * Renders a list of strings in one of two ways chosen by kind. With a kind of 0, each string
 * becomes a tag. Any other kind shows a single section header. Its title depends on whether there
 * are more than three items, so 4 items pick the first title and 3 pick the second, and its
 * subtitle shows the count.
 */
package com.app.feature.novel

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class NovelListLambda(
    private val items: List<String>,
    private val kind: Int,
) {
    @Composable
    private fun Content() {
        when (kind) {
            // Tag row of the bookshelf "more" bottom sheet
            0 -> items.forEach {
                showTag(tag = it)
            }
            // Header item of the ranking page list
            else -> SectionHeader(
                if (items.size > 3) "\u5b8c\u6574\u699c\u5355" else "\u699c\u5355\u6761\u76ee",
                "${items.size} \u672c\u5728\u699c",
            )
        }
    }

    /**
     * Both overloads ignore their scope and draw the same content, so one instance can be used
     * inside a FlowRow or a lazy list item.
     */
    @Composable
    operator fun invoke(scope: FlowRowScope) = Content()

    @Composable
    operator fun invoke(scope: LazyItemScope) = Content()
}
