package com.zq.zqbao.data.remote.model

/** The search box block of app/novel/home. */
data class NovelSearchDto(
    val placeholder: String? = null,
)
