/*
 * Creates a fresh initial value for a numbered state slot. The index picks a Compose state of the
 * right type and default, some slots return Unit, and any unknown index falls back to a false
 * boolean state.
 */
package com.app.feature.novel

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

class NovelStateInitializer(
    val index: Int
) : () -> Any {
    /**
     * For example, index 5 yields an int state at -1, index 12 a string state holding "List", and
     * index 30 hits else and yields mutableStateOf(false).
     */
    override fun invoke(): Any = when (index) {
        0 -> mutableStateOf(false)
        1 -> mutableStateOf(false)
        2 -> mutableStateOf(false)
        3 -> mutableStateOf(false)
        4 -> mutableStateOf(false)
        5 -> mutableIntStateOf(-1)
        6 -> mutableStateOf(false)
        7 -> mutableStateOf("")
        8 -> mutableStateOf("")
        9 -> mutableIntStateOf(0)
        10 -> mutableStateOf(0L)
        11 -> mutableStateOf(emptyList<Any>())
        12 -> mutableStateOf("List")
        13 -> mutableStateOf("Grid")
        14 -> mutableStateOf(false)
        15 -> mutableStateOf(emptyList<Any>())
        16 -> mutableStateOf(emptyList<Any>())
        17 -> mutableStateOf("None")
        18 -> Unit
        19 -> mutableStateOf("None")
        20 -> mutableStateOf(false)
        21 -> Unit
        22 -> Unit
        23 -> Unit
        24 -> mutableStateOf("")
        25 -> mutableStateOf(false)
        26 -> Unit
        27 -> mutableStateOf(false)
        28 -> mutableStateOf(false)
        else -> mutableStateOf(false)
    }
}
