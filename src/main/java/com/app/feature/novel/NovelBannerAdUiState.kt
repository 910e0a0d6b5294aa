/*
 * Plain UI state for the novel banner ad: loading and visibility flags, a show token and a scene
 * id, each with an empty default.
 */
package com.app.feature.novel

data class NovelBannerAdUiState(
    val isLoading: Boolean = false,
    val visible: Boolean = false,
    val showToken: Long = 0L,
    val sceneId: String = "",
)
