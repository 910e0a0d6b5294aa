package com.zq.zqbao.feature.food

import android.content.Context

/** The food search history: newest first, without repeats, at most [MAX] entries, kept in SharedPreferences. */
class FoodSearchController(context: Context) {
    private val prefs = context.applicationContext.getSharedPreferences("food_search", Context.MODE_PRIVATE)

    val history: List<String>
        get() = prefs.getString(KEY, null)?.split('\n')?.filter { it.isNotBlank() }.orEmpty()

    fun add(keyword: String) {
        val k = keyword.trim().replace('\n', ' ')
        if (k.isEmpty()) return
        save(listOf(k) + history.filter { it != k })
    }

    fun clearHistory() = save(emptyList())

    private fun save(list: List<String>) {
        prefs.edit().putString(KEY, list.take(MAX).joinToString("\n")).apply()
    }

    private companion object {
        const val KEY = "history"
        const val MAX = 10
    }
}
