package app.pagelist

import android.graphics.RectF
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.text.AndroidParagraph
import androidx.compose.ui.text.TextInclusionStrategy
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaverKt
import com.app.feature.novel.NovelViewModel
import com.zq.zqbao.feature.fuli.FeedbackUtils
import com.zq.zqbao.feature.fuli.FuliItem
import k5.c0_2
import k5.d0_2
import k5.l
import k5.l0_2
import kotlin.jvm.internal.D_2
import q5.r_2

/**
 * Two-argument callable selected by kind, with target cast per branch.
 */
class PageListCallback(
    private val target: Any?,
    private val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            // Serves as an itemsIndexed key. The index is ignored, so an item keeps its key when
            // it moves.
            0 -> {
                val intValue = p1 as Int
                (target as (Any?) -> Any?).invoke(p2)
            }
            1 -> {
                val set = p1 as Set<*>
                val snapshot = p2 as Snapshot
                SnapshotStateObserver.a(target as SnapshotStateObserver, set, snapshot)
            }
            2 -> {
                val f1 = p1 as RectF
                val f2 = p2 as RectF
                AndroidParagraph.a(target as TextInclusionStrategy, f1, f2)
            }
            3 -> {
                val scope = p1 as SaverScope
                val state = p2 as MutableState<Any>
                SavedStateHandleSaverKt.d(target as Saver<Any, Any>, scope, state)
            }
            4 -> {
                val s = p1 as String
                val map = p2 as Map<*, *>
                NovelViewModel.trackAction(target as NovelViewModel, s, "\u5c0f\u8bf4\u4e66\u67b6", null, null, null, null, map, 60)
                Unit
            }
            5 -> {
                p1 as PointerInputChange
                val floatValue = p2 as Float
                (target as D_2).n += floatValue
                Unit
            }
            6 -> {
                p1 as Int
                val item = p2 as FuliItem
                "${((target as State<*>).value as FeedbackUtils).id}_${item.id}"
            }
            7 -> {
                val charSequence = p1 as CharSequence
                val intValue = p2 as Int
                val index = charSequence.indexOfAny(target as CharArray, intValue, false)
                if (index < 0) null else Pair(index, 1)
            }
            8 -> {
                val charSequence = p1 as CharSequence
                var intValue = p2 as Int
                val strings = target as List<*>
                // 从 intValue 起查找最先出现的任一字符串，返回其位置与长度
                var match: Pair<Int, String>? = null
                if (strings.size == 1) {
                    val s = (strings as Iterable<*>).single() as String
                    val index = charSequence.indexOf(s, intValue, false)
                    if (index >= 0) {
                        match = Pair(index, s)
                    }
                } else {
                    // A negative start is clamped to 0. The scan includes position length, so an
                    // empty string can still match at the end.
                    intValue = if (intValue < 0) 0 else intValue
                    val indices: IntProgression = intValue..charSequence.length
                    val isString = charSequence is String
                    val step = indices.step
                    val last = indices.last
                    // A start beyond the text length finds nothing and yields null.
                    if (step > 0 && intValue <= last || step < 0 && last <= intValue) {
                        while (true) {
                            // At a given position, the first string in list order wins. Example:
                            // "abcd" with ["c","cd"] from 1 yields (2,1), not (2,2).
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
                // Returns the match position and its length rather than the string itself.
                if (match != null) Pair(match.first, match.second.length) else null
            }
            else -> {
                // 校验 Flow 的发射是否来自收集所在的协程
                var count = p1 as Int
                val element = p2 as P4.i
                val key = element.key
                val collectElement = (target as o5.z).u.get(key)
                // For this key, parents are followed while they are r_2, stopping at collectJob or
                // when no parent remains.
                if (key === c0_2.n) {
                    val collectJob = collectElement as d0_2?
                    var parent: d0_2? = element as d0_2
                    while (parent != null && parent !== collectJob && parent is r_2) {
                        val handle = l0_2.u.get(parent) as l?
                        parent = handle?.parent
                    }
                    // Reaching anything other than the collecting job means the emission came from
                    // another coroutine.
                    if (parent !== collectJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                                parent + ", expected child of " + collectJob +
                                ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // A null collecting job adds nothing to the count.
                    if (collectJob != null) {
                        count++
                    }
                } else if (element !== collectElement) {
                    // Int.MIN_VALUE keeps the total far below any real count, however many later
                    // elements increment it.
                    count = Int.MIN_VALUE
                } else {
                    count++
                }
                count
            }
        }
    }
}
