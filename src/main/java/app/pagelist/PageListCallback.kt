/*
 * Runs one of several two-argument behaviours chosen by `kind`, with `target` holding the object
 * each behaviour works on. Kind 0 maps an item to a key through a target function, kind 4 reports
 * a novel event, and kind 5 adds drag deltas into a shared float. Kind 6 builds a string key from
 * the page key and an item id. Kind 7 and every other kind search text from a start index and
 * return the match position and length, or null.
 */
package app.pagelist

import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputChange
import com.app.feature.novel.NovelViewModel
import com.zq.zqbao.feature.fuli.FuliItem
import com.zq.zqbao.feature.fuli.FuliUiState
import kotlin.jvm.internal.Ref

class PageListCallback(
    private val target: Any?,
    private val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each branch casts `target`, `p1` and `p2` to the types it needs, so a callback built
        // with a mismatched `kind` fails with ClassCastException when invoked.
        return when (kind) {
            0 -> {
                // The index in `p1` is cast but not used, so the key depends only on the item
                // passed to the target function; this lets it serve as an `itemsIndexed` key.
                val intValue = p1 as Int
                (target as (Any?) -> Any?).invoke(p2)
            }
            4 -> {
                val s = p1 as String
                val map = p2 as Map<*, *>
                (target as NovelViewModel).trackNovelEvent(s, "\u5c0f\u8bf4\u4e66\u67b6", extra = map as Map<String, Any?>)
                Unit
            }
            5 -> {
                p1 as PointerInputChange
                val floatValue = p2 as Float
                (target as Ref.FloatRef).element += floatValue
                Unit
            }
            6 -> {
                p1 as Int
                val item = p2 as FuliItem
                "${((target as State<*>).value as FuliUiState).pageKey}_${item.flowId}"
            }
            7 -> {
                val charSequence = p1 as CharSequence
                val intValue = p2 as Int
                // Each match is one character, so the length is always 1; searching "a,b" for ','
                // from 0 gives (1, 1).
                val index = charSequence.indexOfAny(target as CharArray, intValue, false)
                if (index < 0) null else Pair(index, 1)
            }
            else -> {
                val charSequence = p1 as CharSequence
                var intValue = p2 as Int
                val strings = target as List<*>
                // 从 intValue 起查找最先出现的任一字符串，返回其位置与长度
                var match: Pair<Int, String>? = null
                // With exactly one string the search falls back to a plain `indexOf`, which keeps
                // the case-sensitive matching.
                if (strings.size == 1) {
                    val s = (strings as Iterable<*>).single() as String
                    val index = charSequence.indexOf(s, intValue, false)
                    if (index >= 0) {
                        match = Pair(index, s)
                    }
                } else {
                    // A negative start is clamped to 0, and the range runs up to `length`
                    // inclusive, so an empty string can still match at the very end.
                    intValue = if (intValue < 0) 0 else intValue
                    val indices: IntProgression = intValue..charSequence.length
                    val isString = charSequence is String
                    val step = indices.step
                    val last = indices.last
                    // The step is 1, so the scan runs only when start <= length; a start past the
                    // end returns null.
                    if (step > 0 && intValue <= last || step < 0 && last <= intValue) {
                        while (true) {
                            // At each position the first string in list order that matches wins,
                            // so the list ["ab", "abc"] on "abc" from 0 gives (0, 2), not (0, 3).
                            val found = strings.firstOrNull {
                                val s = it as String
                                if (isString) {
                                    s.regionMatches(0, charSequence as String, intValue, s.length, false)
                                } else {
                                    s.regionMatches(0, charSequence, intValue, s.length, false)
                                }
                            } as String?
                            if (found != null) {
                                match = Pair(intValue, found)
                                break
                            }
                            if (intValue == last) {
                                break
                            }
                            intValue += step
                        }
                    }
                }
                if (match != null) Pair(match.first, match.second.length) else null
            }
        }
    }
}
