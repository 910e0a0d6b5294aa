package com.zq.zqbao.data.remote.model

/** data of app/user/track and of the logins: the session's tokens and the user they belong to. */
data class TrackResponse(
    val user: UserInfo = UserInfo(),
    val accessToken: String = "",
    val refreshToken: String? = null,
    val userId: Long? = null,
    val isNewUser: Boolean = false,
)
