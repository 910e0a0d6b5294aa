/*
 * Describes one ranking type: its kind, type key, label and description.
 */
package com.app.feature.novel

data class NovelRankingTypeItem(
    val kind: NovelRankingKind,
    val type: String,
    val label: String,
    val description: String,
)
