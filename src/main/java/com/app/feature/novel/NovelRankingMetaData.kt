/*
 * Holds a ranking page's title, subtitle, ranking types and categories.
 */
package com.app.feature.novel

data class NovelRankingMetaData(
    val title: String,
    val subtitle: String,
    val rankingTypes: ArrayList<RankingType?>,
    val categories: List<RankingCategory?>,
)
