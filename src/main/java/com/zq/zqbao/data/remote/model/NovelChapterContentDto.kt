package com.zq.zqbao.data.remote.model

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * 小说章节内容DTO
 */
data class NovelChapterContentDto(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("chapterId")
    val chapterId: Long? = null,
    @SerializedName("bookId")
    val bookId: Long? = null,
    @SerializedName("chapterNo")
    val chapterNo: Int? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("wordCount")
    val wordCount: Int? = null,
    @SerializedName("isVip")
    val isVip: JsonElement? = null,
    @SerializedName("price")
    val price: Int? = null,
    @SerializedName("canRead")
    val canRead: Boolean? = null,
    @SerializedName("accessType")
    val accessType: String? = null,
    @SerializedName("content")
    val content: String? = null,
    @SerializedName("contentHash")
    val contentHash: String? = null
)
