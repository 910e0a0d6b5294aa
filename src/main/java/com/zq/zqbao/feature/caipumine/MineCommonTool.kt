/*
 * Holds one tool entry: its title, icon resource id and click callback.
 */
package com.zq.zqbao.feature.caipumine

data class MineCommonTool(
    val title: String,
    val iconRes: Int,
    val onClick: () -> Unit
)
