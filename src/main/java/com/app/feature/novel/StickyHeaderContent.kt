/*
 * Renders a sticky group header in a lazy list by calling historyGroupHeader with headerKey.
 */
package com.app.feature.novel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * 书架列表吸顶分组标题内容。
 */
class StickyHeaderContent(
    private val headerKey: String,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        historyGroupHeader(headerKey)
    }
}
