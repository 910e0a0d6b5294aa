/*
 * Kinds 0 and 2 wrap the layout in a NovelLayoutDisposer with mode 0 or 1; any other kind returns
 * the layout itself.
 */
package com.app.feature.novel

import android.widget.FrameLayout

/**
 * kind 0/2: DisposableEffect 返回容器的清理对象
 * kind 1/其他: AndroidView 的 factory，直接返回容器
 */
internal class FrameLayoutCallback(
    private val layout: FrameLayout,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> NovelLayoutDisposer(layout, 0)
            1 -> layout
            2 -> NovelLayoutDisposer(layout, 1)
            else -> layout
        }
    }
}
