package com.zq.zqbao.feature.fuli

import com.zq.zqbao.data.remote.model.FuliPageResponse
import com.zq.zqbao.data.remote.model.FuliTaskItem

/** The earn tab: the page as last loaded, whether it loads, which task is being claimed, and a load error. */
data class FuliUiState(
    val loading: Boolean = true,
    val refreshing: Boolean = false,
    val page: FuliPageResponse? = null,
    val claimingTaskKey: String? = null,
    val signing: Boolean = false,
    val error: String? = null,
) {
    /** The tasks in their server order (sort), the ones still to do first among equals. */
    val tasks: List<FuliTaskItem> get() = page?.tasks.orEmpty().sortedWith(compareBy({ it.sort }, { it.status == 2 }))

    /** The key of the page shown (its route); the lazy keys of its rows and footer start from it. */
    val pageKey: String get() = PageRegistry.Fuli.ROUTE
}
