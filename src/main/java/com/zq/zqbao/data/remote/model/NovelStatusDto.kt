package com.zq.zqbao.data.remote.model

/** data of app/novel/status: whether the novel module is on for this tenant. */
data class NovelStatusDto(
    val repositoryCount: Int? = null,
    val module: String? = null,
    val status: String? = null,
    val tenant: Tenant? = null,
) {
    data class Tenant(
        val companyId: Long? = null,
        val appId: String? = null,
    )
}
