package com.zq.zqbao.data.remote.model

/** One message of the earn page's marquee, shown by sort. */
data class PmdMessageItem(val sort: Int = 0)
