package com.zq.zqbao.data.remote.model

/** Body of the bookshelf and history batch-remove calls (at most 50 ids). */
data class NovelBatchBookIdsRequest(val bookIds: List<Long>)
