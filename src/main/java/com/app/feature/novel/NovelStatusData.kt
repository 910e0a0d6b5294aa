/*
 * Module status snapshot; repositoryCount is optional, defaulting to null.
 */
package com.app.feature.novel

data class NovelStatusData(
    val module: String,
    val status: String,
    val companyId: String,
    val appId: String,
    val repositoryCount: Int? = null
)
