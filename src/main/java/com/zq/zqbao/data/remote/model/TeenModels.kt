package com.zq.zqbao.data.remote.model

/** Teen mode on the account: whether it is on (a guardian password is set). */
data class TeenModeStatus(val enabled: Boolean = false)

/** The guardian password for app/teen/enable, disable and verify. */
data class TeenPasswordRequest(val password: String)
