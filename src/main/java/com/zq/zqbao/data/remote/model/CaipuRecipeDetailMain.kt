package com.zq.zqbao.data.remote.model

/** The head of a recipe detail: its cover image and name. */
data class CaipuRecipeDetailMain(val imageUrl: String = "", val name: String = "")
