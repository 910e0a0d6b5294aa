package com.zq.zqbao.data.remote.model

/** One entry of the earn page's "more" list, shown in order. */
data class FuliMoreConfigItem(
    val id: Int = 0,
    val title: String = "",
    val order: Int = 0,
)
