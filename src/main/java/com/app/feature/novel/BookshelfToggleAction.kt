/*
 * Wraps a bookshelf toggle as a no-argument function object that hands its three captured values
 * to handleToggleBookshelf.
 */
package com.app.feature.novel

import androidx.compose.runtime.MutableState

class BookshelfToggleAction(
    private val inBookshelf: Boolean,
    private val onToggled: () -> Unit,
    private val lastLongPressRef: MutableState<Boolean>
) : () -> Unit {

    // 切换书架状态
    override fun invoke() {
        handleToggleBookshelf(inBookshelf, onToggled, lastLongPressRef)
    }
}
