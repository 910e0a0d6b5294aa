package com.zq.zqbao.data.remote.model

/** One ad slot of a placement answer: the SDK code id and the app version it is meant for. */
data class AdPlacementConfig(
    val placementId: String? = null,
    val appVersion: String? = null,
)
