/*
 * Snapshot of the reader feed ad's loading, visibility, token and scene.
 */
package com.app.feature.novel

data class NovelReaderFeedAdUiState(
    val isLoading: Boolean = false,
    val visible: Boolean = false,
    val showToken: Long = 0L,
    val sceneId: String = ""
)
