package com.zq.zqbao.data.remote.model

/** An audience tab or ranking type; servers name its id type, code, key or value and its title name, label or text. */
data class NovelTabDto(
    val type: String? = null,
    val code: String? = null,
    val key: String? = null,
    val value: String? = null,
    val name: String? = null,
    val label: String? = null,
    val text: String? = null,
    val description: String? = null,
)
