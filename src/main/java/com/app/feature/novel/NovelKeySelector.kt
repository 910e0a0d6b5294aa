package com.app.feature.novel

/** Lazy-list key of a novel list's item: a book's id (3), a category's id, else its name (4). */
class NovelKeySelector(@JvmField val kind: Int) : (Any?) -> Any {
    override fun invoke(item: Any?): Any = when (kind) {
        3 -> (item as BookItem).id
        else -> (item as NovelCategoryItem).let { it.id ?: it.name }
    }
}
