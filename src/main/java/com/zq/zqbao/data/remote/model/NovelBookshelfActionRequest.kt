package com.zq.zqbao.data.remote.model

/** Body of POST app/novel/bookshelf. */
data class NovelBookshelfActionRequest(val bookId: Long)
