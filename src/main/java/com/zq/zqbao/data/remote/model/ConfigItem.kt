package com.zq.zqbao.data.remote.model

/** One name/value switch of user/config's configList (e.g. "maxAmount", "advCoin", "novel_read_coins_per_minute"). */
data class ConfigItem(
    val name: String = "",
    val value: String? = null,
)
