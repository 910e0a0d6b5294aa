package com.zq.zqbao.data.remote.model

import com.google.gson.annotations.SerializedName

/**
 * 小说书架标签请求
 */
data class NovelBookshelfTagRequest(
    @SerializedName("tag")
    val tag: String? = null
)
