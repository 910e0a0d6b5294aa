package com.zq.zqbao.feature.fuli

import androidx.compose.runtime.Composable

/** The fuli dialogs' composables under the name Java callers use; only the title bar, which they call, for now. */
object FuliDialog {
    @Composable @JvmStatic
    fun FuliTitleBar(title: String, onClick: () -> Unit) = com.zq.zqbao.feature.fuli.FuliTitleBar(title, onClick)
}
