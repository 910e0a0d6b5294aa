package com.zq.zqbao.data.remote.model

import com.google.gson.JsonElement

/**
 * data of user/config. The lists are cached as the JSON they came in (AppInitConfigFetcher stores
 * them with gson.toJson), so they stay raw JSON here. fk is -1 when the server leaves it out, which
 * keeps the cached review mode.
 */
data class AppInitConfigResponse(
    val user: UserInfo = UserInfo(),
    val vipList: List<JsonElement> = emptyList(),
    val inviteConfig: JsonElement? = null,
    val withdrawAmountList: List<JsonElement> = emptyList(),
    val inviteYqList: List<JsonElement> = emptyList(),
    val configList: List<ConfigItem> = emptyList(),
    val rate: Double = 0.0,
    val dhrate: Double = 0.0,
    val fk: Int = -1,
)
