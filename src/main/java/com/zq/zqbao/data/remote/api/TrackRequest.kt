package com.zq.zqbao.data.remote.api

/**
 * Body of app/user/track, which registers the device as a guest and hands out its tokens. The
 * callers send it in several shapes: the token refresh in SignedTokenAuthenticator sets brand, deviceId,
 * ua, sourceTag and platform; the websocket refresh in SocketHelper sets model, oaid, userAgent,
 * appVersion, userType and simulator; UserRepository sets model, channel, deviceId, ua, platform and
 * the cached ip or the OAID. Gson leaves the unset (null) fields out of the JSON.
 */
data class TrackRequest(
    val brand: String? = null,
    val model: String? = null,
    val channel: String? = null,
    val deviceId: String? = null,
    val oaid: String? = null,
    val ua: String? = null,
    val userAgent: String? = null,
    val sourceTag: String? = null,
    val appVersion: String? = null,
    val platform: Int? = null,
    val userType: Int? = null,
    val simulator: Int? = null,
    val ip: String? = null,
)
