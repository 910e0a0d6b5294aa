/*
 * Bundles many small one-argument callbacks into one class, choosing the body by the kind fixed at
 * construction. Each kind casts its argument to the type it expects, so a wrong argument throws
 * ClassCastException. Kinds configure navigation arguments and pop-ups, parse or key novel items,
 * or return an adjusted copy of ReaderSettings. Kind 14 reuses kind 19 for its cells, and any kind
 * above 28 returns a BookItem id.
 */
package app.navigation

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.PopUpToBuilder
import com.solnoza.fhxsjsb.feature.main.allTabIds
import com.app.feature.novel.BookItem
import com.app.feature.novel.NovelAudience
import com.app.feature.novel.NovelCategoryItem
import com.app.feature.novel.NovelRankingTypeItem
import com.app.feature.novel.RewardAdDisposable
import com.app.feature.novel.ReaderSettings
import com.app.feature.novel.ThemeMode

class NavLambda(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> {
                // Kind 0: because a default is set, a route that omits this argument receives an
                // empty string.
                val builder = input as NavArgumentBuilder
                builder.type = NavType.StringType
                builder.defaultValue = ""
                Unit
            }
            1 -> {
                val builder = input as NavOptionsBuilder
                // Setting inclusive also pops the splash entry itself, so going back from the new
                // destination cannot return to it.
                builder.popUpTo("splash") {
                    inclusive = true
                }
                Unit
            }
            2 -> {
                (input as PopUpToBuilder).inclusive = true
                Unit
            }
            3 -> {
                val builder = input as NavOptionsBuilder
                builder.popUpTo("login") {
                    inclusive = true
                }
                builder.launchSingleTop = true
                Unit
            }
            4 -> {
                (input as PopUpToBuilder).inclusive = true
                Unit
            }
            5 -> {
                val builder = input as NavOptionsBuilder
                builder.popUpTo("login") {
                    inclusive = true
                }
                builder.launchSingleTop = true
                Unit
            }
            6 -> {
                (input as PopUpToBuilder).inclusive = true
                Unit
            }
            7 -> {
                val builder = input as NavOptionsBuilder
                builder.popUpTo("sms_login") {
                    inclusive = true
                }
                builder.launchSingleTop = true
                Unit
            }
            8 -> {
                (input as PopUpToBuilder).inclusive = true
                Unit
            }
            9 -> {
                // Only reads allTabIds; the flag itself is ignored.
                allTabIds
                Unit
            }
            10 -> {
                val line = input as String
                // Fields are tab-separated. Each one is trimmed and then loses surrounding quotes.
                val parts = line.split('\t').map { it.trim().removeSurrounding("\"") }
                val categoryId = parts.getOrNull(0)?.toLongOrNull()
                val name = parts.getOrNull(1)?.takeIf { !it.isBlank() }
                val count = parts.getOrNull(2)?.toIntOrNull()
                if (categoryId != null && name != null && count != null && count > 20) NovelCategoryItem(categoryId, name, count) else null
            }
            // A null id becomes 0 here, while kind 27 prints it as null, so the two keys differ
            // for items without an id.
            11 -> (input as NovelCategoryItem).let { "${it.id ?: 0L}_${it.name}" }
            12 -> {
                val (key, value) = input as Map.Entry<*, *>
                "${key as String?}=$value"
            }
            13 -> (input as BookItem).let { "history_${it.id}" }
            14 -> {
                val row = input as List<*>
                val cellText = NavLambda(19)
                // Each cell must be a Pair with a Number first. joinToString separates with a
                // comma and space, so Pair(3.7, a) and Pair(5, b) give 3, 5.
                row.joinToString { cellText(it) as CharSequence }
            }
            15 -> ((input as Pair<*, *>).first as NovelAudience).name
            // Font size moves by one per call, here and in kind 22, with no bound, and both kinds
            // reset fontMode to ThemeMode.App.
            16 -> (input as ReaderSettings).copy(fontSize = input.fontSize + 1, fontMode = ThemeMode.App)
            17 -> (input as NovelRankingTypeItem).type
            18 -> (input as ReaderSettings).copy(autoPageIntervalSeconds = input.autoPageIntervalSeconds + 1)
            19 -> ((input as Pair<*, *>).first as Number).toInt().toString()
            20 -> (input as ReaderSettings).copy(lineSpacing = input.lineSpacing + 0.1f)
            21 -> (input as ReaderSettings).copy(autoPage = !input.autoPage)
            22 -> (input as ReaderSettings).copy(fontSize = input.fontSize - 1, fontMode = ThemeMode.App)
            23 -> (input as ReaderSettings).copy(lineSpacing = input.lineSpacing - 0.1f)
            24 -> (input as ReaderSettings).copy(autoPageIntervalSeconds = input.autoPageIntervalSeconds - 1)
            25 -> (input as ReaderSettings).copy(volumeKeyPageTurn = !input.volumeKeyPageTurn)
            // Toggles between two presets: 2.2 is above 1.7 and becomes 1.35, while any value up
            // to 1.7 becomes 2.2.
            26 -> (input as ReaderSettings).let { if (it.lineSpacing > 1.7f) it.copy(lineSpacing = 1.35f) else it.copy(lineSpacing = 2.2f) }
            27 -> (input as NovelCategoryItem).let { "${it.id}_${it.name}" }
            28 -> RewardAdDisposable(0)
            else -> (input as BookItem).id
        }
    }
}
