package com.zq.zqbao.data.remote.model

/** One VIP level of the level table: reached at minCoins earned in all; rate is its extra share on withdrawals. */
data class VipConfigItem(
    val level: Int = 0,
    val name: String = "",
    val minCoins: Double = 0.0,
    val rate: Double = 0.0,
    val order: Int = 0,
)

/** The user's VIP standing: the level reached, the coins earned in all, and what the next level needs (null at the top). */
data class VipInfo(
    val level: Int = 0,
    val name: String = "",
    val order: Int = 0,
    val earnedCoins: Double = 0.0,
    val nextLevelName: String? = null,
    val nextLevelCoins: Double? = null,
)

/** app/vip/config: the level table and the user's standing. */
data class VipConfigResponse(
    val levels: List<VipConfigItem> = emptyList(),
    val info: VipInfo = VipInfo(),
)
