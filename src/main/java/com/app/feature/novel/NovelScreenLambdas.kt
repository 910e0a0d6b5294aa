/*
 * Holds shared composable content for the novel screen: search status hints, fixed labels for
 * dialog buttons and the all filter, section headers, and colored indicator bars in two sizes.
 * Each value's receiver type sets where it can be passed: LazyItemScope values go into lazy list
 * items, RowScope values into button content, and the Color values take the bar color as their
 * only argument.
 */
package com.app.feature.novel

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// 不捕获状态的可组合 lambda，只创建一次
object NovelScreenLambdas {

    // 搜索中
    val SearchingPlaceholder: @Composable LazyItemScope.() -> Unit = {
        SearchStatusHint(
            true,
            "正在搜索作品..."
        )
    }

    // 搜索空态
    val NoMatchPlaceholder: @Composable LazyItemScope.() -> Unit = {
        SearchStatusHint(
            false,
            "暂无匹配作品，换个关键词试试"
        )
    }

    // 确认按钮文字
    val ConfirmButtonText: @Composable RowScope.() -> Unit = {
        Text("确认")
    }

    // 取消按钮文字
    val CancelButtonText: @Composable RowScope.() -> Unit = {
        Text("取消")
    }

    // "全部" 分类标签
    val AllFilterText: @Composable RowScope.() -> Unit = {
        Text("全部", color = NovelColors.Accent)
    }

    // "精选好书" 标题
    val FeaturedHeader: @Composable LazyItemScope.() -> Unit = {
        PhoenixFeedHeader(
            "精选好书",
            "实时书库"
        )
    }

    /**
     * Renders BookshelfRecommendHeader with no arguments, so it shows the same content as
     * RankingSection.
     */
    val ShelfSection: @Composable LazyItemScope.() -> Unit = {
        BookshelfRecommendHeader()
    }

    /**
     * Draws the same argument-free BookshelfRecommendHeader as ShelfSection, so the two look
     * identical.
     */
    val RankingSection: @Composable LazyItemScope.() -> Unit = {
        BookshelfRecommendHeader()
    }

    // 取消按钮文字
    val DismissButtonText: @Composable RowScope.() -> Unit = {
        Text("取消")
    }

    // 颜色指示条
    val IndicatorSpace: @Composable (Color) -> Unit = { color ->
        DrawLegacyIndicatorSpace(
            color,
            4.dp,
            2.dp
        )
    }

    // 较小的颜色指示条
    val CompactIndicatorSpace: @Composable (Color) -> Unit = { color ->
        DrawLegacyIndicatorSpace(
            color,
            3.5.dp,
            1.4.dp
        )
    }
}
