/*
 * Takes the FrameLayout passed in, stores it in holder only when it differs from the current
 * value, and rescales its children to width by height on every call.
 */
package com.app.feature.novel

import android.widget.FrameLayout
import androidx.compose.runtime.MutableState

/**
 * 记录当前的 Banner 容器，并按给定宽高调整其内容
 */
internal class BannerLayoutCallback(
    private val token: Long,
    private val width: Int,
    private val height: Int,
    private val holder: MutableState<FrameLayout?>,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val layout = p1 as FrameLayout
        // Comparing first avoids rewriting the state with the layout it already holds.
        if (holder.value != layout) {
            holder.value = layout
            "阅读页Banner AndroidView创建: token=$token"
        }
        scaleChildrenToFit(layout, width, height)
        return Unit
    }
}
