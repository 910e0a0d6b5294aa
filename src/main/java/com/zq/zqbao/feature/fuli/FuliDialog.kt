// PLACEHOLDER: wt-fuli writes this class
package com.zq.zqbao.feature.fuli

import androidx.compose.runtime.Composable

object FuliDialog {
    @Composable @JvmStatic
    fun FuliTitleBar(title: String, onClick: () -> Unit) = com.zq.zqbao.feature.fuli.FuliTitleBar(title, onClick)
}
