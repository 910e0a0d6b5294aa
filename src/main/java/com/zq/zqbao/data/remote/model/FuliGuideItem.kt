package com.zq.zqbao.data.remote.model

/** One step of the earn page's guide, shown by sort. */
data class FuliGuideItem(val sort: Int = 0)
