/*
 * Builds a FrameLayout callback that renders a feed ad. Each call reads the current show token
 * from themeState and asks the view model to render the ad with a BannerCloseAction built from the
 * book and the shared states.
 */
package com.app.feature.novel

import android.widget.FrameLayout
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class AdViewFactory(
    private val host: NovelViewModel,
    private val themeState: State<NovelBannerAdUiState>,
    private val book: BookItem,
    private val visibleState: State<Boolean>,
    private val selectedIds: MutableState<Set<Any>>,
    private val index: MutableIntState,
    private val flag: MutableState<Boolean>,
    private val mode: Int
) : (FrameLayout) -> Unit {
    override fun invoke(layout: FrameLayout) {
        // Only mode 0 passes 0 to the close action. Every other mode passes 1.
        when (mode) {
            0 -> {
                val token = themeState.value.showToken
                host.renderFeedAd(layout, token, BannerCloseAction(book, visibleState, selectedIds, index, flag, 0))
            }
            else -> {
                val token = themeState.value.showToken
                host.renderFeedAd(layout, token, BannerCloseAction(book, visibleState, selectedIds, index, flag, 1))
            }
        }
    }
}
