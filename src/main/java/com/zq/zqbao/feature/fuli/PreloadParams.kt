package com.zq.zqbao.feature.fuli

/** A task's ad loaded ahead of its claim: the scene, the placement loaded, the task and its flow type. */
data class PreloadParams(
    val sceneId: String,
    val placementId: String,
    val taskKey: String,
    val taskIndex: Int,
)
