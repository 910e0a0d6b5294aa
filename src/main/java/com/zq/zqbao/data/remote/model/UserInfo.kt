package com.zq.zqbao.data.remote.model

/** The server's user record as track, login and user/config return it (UserEntity keeps the same fields). */
data class UserInfo(
    val id: Long = 0L,
    val uid: String = "",
    val account: String = "",
    val name: String? = null,
    val avatar: String? = null,
    val code: String? = null,
    val role: String? = null,
)
