package com.zq.zqbao.feature.fuli

/** The earn page's "more" popup: the entry chosen in it (null for none) and whether the shark buff is on. */
data class FuliDialogState2(
    val selectedId: Int? = null,
    val sharkBuff: Boolean = false,
)
