/*
 * Sets up a navigation argument builder chosen by kind. Each branch casts the input to
 * NavArgumentBuilder and sets its NavType, and some branches also set a default. Any other input
 * type throws ClassCastException.
 */
package androidx.compose.ui.text

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * Single-argument function shared by many call sites; [kind] selects which body runs.
 * Kinds 22 to 29 configure navigation arguments.
 */
class SaverDispatcher(val kind: Int) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        // Kinds 22 to 28 have their own branches; any other value, including 29, falls to else.
        return when (kind) {
            22 -> {
                val builder = input as NavArgumentBuilder
                builder.type = NavType.StringType
                Unit
            }
            23 -> {
                val builder = input as NavArgumentBuilder
                builder.type = NavType.StringType
                // A default value makes the argument optional, so a route without it reads an
                // empty string.
                builder.defaultValue = ""
                Unit
            }
            24 -> {
                val builder = input as NavArgumentBuilder
                builder.type = NavType.IntType
                // A missing integer argument reads as 0.
                builder.defaultValue = 0
                Unit
            }
            25 -> {
                val builder = input as NavArgumentBuilder
                builder.type = NavType.LongType
                // With no default, the route has to supply this Long argument.
                Unit
            }
            26 -> {
                val builder = input as NavArgumentBuilder
                builder.type = NavType.LongType
                // A missing Long argument reads as -1L.
                builder.defaultValue = -1L
                Unit
            }
            27 -> {
                val builder = input as NavArgumentBuilder
                builder.type = NavType.StringType
                builder.defaultValue = ""
                Unit
            }
            28 -> {
                val builder = input as NavArgumentBuilder
                builder.type = NavType.LongType
                Unit
            }
            else -> {
                val builder = input as NavArgumentBuilder
                builder.type = NavType.StringType
                Unit
            }
        }
    }
}
