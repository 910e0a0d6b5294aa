/*
 * Supplies initial values for remembered state, selected by kind. Each call creates a new state
 * holder that starts with a boolean, string, set, null or integer value.
 */
package app.navigation

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import com.solnoza.fhxsjsb.feature.main.allTabIds
import com.app.feature.novel.LocalNovelStyle

class StateInitializer(@JvmField val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> mutableStateOf(0)
            1 -> {
                // Only reads allTabIds.
                allTabIds
                Unit
            }
            2 -> {
                allTabIds
                Unit
            }
            3, 4, 5, 6, 7, 25, 26, 27, 28 -> mutableStateOf(false)
            8 -> mutableStateOf(null)
            9, 11, 13 -> mutableStateOf("")
            10, 20 -> mutableStateOf("Detail")
            12, 14 -> mutableStateOf(false)
            15 -> mutableStateOf(emptySet<Any>())
            // mutableIntStateOf holds a primitive Int. Kind 23 and any unlisted kind start at -1
            // instead of 0.
            16 -> mutableIntStateOf(0)
            17 -> mutableStateOf("Home")
            18, 19 -> mutableStateOf("Tabs")
            21 -> mutableStateOf("Shelf")
            22 -> {
                // Reads LocalNovelStyle, then returns the default value.
                LocalNovelStyle
                // Unlike the other kinds, kind 22 returns a plain Float rather than a state
                // holder.
                1.0f
            }
            23 -> mutableIntStateOf(-1)
            24 -> mutableIntStateOf(0)
            else -> mutableIntStateOf(-1)
        }
    }
}
