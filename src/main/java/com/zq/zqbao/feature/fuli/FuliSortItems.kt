package com.zq.zqbao.feature.fuli

/** An earn-page entry ordered by its time (FuliComparator kind 5). */
data class FuliTimedItem(@JvmField val sortTime: Long)

/** An earn-page entry whose entries with a sort value come after those without (FuliComparator kind 6). */
data class FuliSortItem(@JvmField val sortValue: String)
