/*
 * Gson maps a chapter's JSON metadata onto this class. Every field is nullable and defaults to
 * null, so a missing key stays null.
 */
package com.zq.zqbao.data.remote.model

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * The JSON keys "chapterId" and "id" are mapped separately. isVip is held as a raw JsonElement, so
 * a boolean, number or string value parses without failing.
 */
data class NovelChapterMetaDto(
    @SerializedName("chapterId")
    val chapterId: Long? = null,
    @SerializedName("id")
    val id: Long? = null,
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
    @SerializedName("publishedAt")
    val publishedAt: String? = null,
)
