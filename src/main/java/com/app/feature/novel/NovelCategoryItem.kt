/*
 * Category entry with a name. The id and book count may be null.
 */
package com.app.feature.novel

data class NovelCategoryItem(
    val id: Long?,
    val name: String,
    val bookCount: Int?,
)
