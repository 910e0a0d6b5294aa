package com.zq.zqbao.feature.fuli

/** One paged list of flow rows: the rows loaded so far and whether more follow. */
typealias FuliPageData = WelfareTabState
