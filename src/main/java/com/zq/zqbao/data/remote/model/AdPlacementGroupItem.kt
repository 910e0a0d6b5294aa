package com.zq.zqbao.data.remote.model

/** One bottom tab's switch in a placement answer: tab [id] (0 home .. 3 mine) shown or hidden. */
data class AdPlacementGroupItem(
    val id: Int = 0,
    val name: String? = null,
    val visible: Boolean = true,
)
