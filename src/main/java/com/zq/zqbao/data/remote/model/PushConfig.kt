package com.zq.zqbao.data.remote.model

/**
 * One vendor push channel as the server configures it (app/push/configs): the vendor ("huawei",
 * "meizu", "vivo", ...), the app's id and key at that vendor, and whether the channel is on.
 */
data class PushConfig(
    val vendor: String = "",
    val appId: String? = null,
    val appKey: String? = null,
    val enabled: Boolean = false,
)
