/*
 * Holds a confirmation dialog's texts, target ids and history flag.
 */
package com.app.feature.novel

internal data class BookshelfConfirmAction(
    val title: String,
    val message: String,
    @JvmField val ids: Set<String>,
    @JvmField val isHistory: Boolean,
)
