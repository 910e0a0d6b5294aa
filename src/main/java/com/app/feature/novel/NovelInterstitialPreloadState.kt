/*
 * Groups one preload's scene, flow type, ad positions, code id and trigger into a value-compared
 * record.
 */
package com.app.feature.novel

data class NovelInterstitialPreloadState(
    val sceneId: String,
    val flowType: Int,
    val requestAdPosition: String,
    val reportAdPosition: String,
    val codeId: String,
    val trigger: String,
)
