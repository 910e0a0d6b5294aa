/*
 * A keyed group entry whose toString prints it as Group, not CatalogGroup.
 */
package com.app.feature.novel

/**
 * 分组: 键、标题与数量
 */
data class CatalogGroup(
    override val key: String,
    val title: String,
    val count: Int,
) : CatalogEntry {
    override fun toString(): String = "Group(key=$key, title=$title, count=$count)"
}
