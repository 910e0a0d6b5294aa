/*
 * Acts as one composable-lambda body whose behaviour is picked by kind, with the six untyped
 * fields reused under different types in each branch. Kind 0 records the box constraints, then
 * hands a ListEntry to the wrapped content lambda. Kinds 1, 2 and the fallback each read their
 * fields, remember callback wrappers in replace groups, and pass them to the NovelScreenComponents
 * header, suggestion list or result list. Every branch first checks the changed flags so Compose
 * can skip it, and wraps its body in trace events only while tracing runs.
 */
package app.image.support

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Constraints
import app.actions.StateAction
import com.app.feature.novel.ChapterItem
import com.app.feature.novel.ClearQueryCallback
import com.app.feature.novel.ItemClickLambda
import com.app.feature.novel.LoadDraftCoroutine
import com.app.feature.novel.NovelScreenComponents
import com.app.feature.novel.SearchKeywordHandler

/**
 * Each field is cast to the type its branch expects, so building an instance with a kind whose
 * field types differ throws ClassCastException on the first invoke.
 */
class ComposeContentLambda(val items: Any?, val content: Any?, val state: Any?, val callback: Any?, val handler: Any?, val extra: Any?, val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Kinds 0, 1 and 2 have their own branches; any other value, such as 3 or -1, takes the
        // else branch.
        when (this.kind) {
            0 -> {
                val boxWithConstraintsScope = p1 as BoxWithConstraintsScope
                val composer = p2 as Composer
                var changedFlags = (p3 as Number).toInt()
                // When the caller leaves the scope bits blank, the composer is asked directly: a
                // changed scope sets 4, an unchanged one sets 2.
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or (if (composer.changed(boxWithConstraintsScope)) 4 else 2)
                }
                // Example: p3 = 16 with an unchanged scope gives 16 or 2 = 18, and 18 and 0x13 =
                // 18, so a skipping composer jumps to the group end; p3 = 0 with a changed scope
                // gives 4, which never matches, so the body runs.
                if ((changedFlags and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The trace key and label are fixed for this branch; the start call must stay
                    // paired with the traceEventEnd below.
                    if (isTraceInProgress()) {
                        traceEventStart(-374957172, changedFlags, -1,
                            "coil3.compose.SubcomposeAsyncImage.<anonymous> (SubcomposeAsyncImage.kt:216)")
                    }
                    val sizeHolder: ViewHolder = this.items as ViewHolder
                    val constraints: Constraints = boxWithConstraintsScope.constraints
                    // The constraints are stored before the content runs, so the holder's state
                    // always reflects the size of the current pass.
                    sizeHolder.constraintsState.update(constraints)
                    val entry = ListEntry(boxWithConstraintsScope, this.state as AsyncPainter, this.callback as String,
                        this.handler as Alignment, this.extra as ContentScale)
                    (this.content as ComposableLambda).invoke(entry, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            1 -> {
                val lazyItemScope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                // Without a scope check, only the flag bits decide skipping: 16 plus a skipping
                // composer skips, while any value with bit 0 set forces the body to run.
                if ((changedFlags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(-1778986208, changedFlags, -1,
                            "com.solnoza.fhxsjsb.feature.novel.NovelHomePage.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NovelScreens.kt:1393)")
                    }
                    val collection = this.items as List<ChapterItem>
                    val firstItem: ChapterItem? = collection.firstOrNull()
                    // The header item falls back from items to content, for example items empty
                    // and content [a, b] gives a; with both empty it is null.
                    val chosenItem: ChapterItem? = firstItem ?: (this.content as List<ChapterItem>).firstOrNull()
                    val loaded = (this.state as LoadDraftCoroutine).result as Collection<*>
                    // A non-empty loaded result replaces items as the header list; an empty one
                    // keeps items.
                    val collection2 = (if (!loaded.isEmpty()) loaded else collection) as List<*>

                    // Each replace group owns one remembered slot, and slots are matched by
                    // position, so the order of these four groups must not change.
                    composer.startReplaceGroup(-607862287)
                    val onItemAction = this.handler as Function3<*, *, *>
                    val changed = composer.changed(onItemAction)
                    var remembered = composer.rememberedValue()
                    // A wrapper is rebuilt only when the handler changes or the slot is still
                    // empty; otherwise the same instance is reused across recompositions.
                    if (changed || remembered === Composer.Empty) {
                        // All three wrappers share the one handler and differ only in their
                        // variant number 0, 1 or 2.
                        remembered = ItemClickLambda(onItemAction, 0)
                        composer.updateRememberedValue(remembered)
                    }
                    val function = remembered as Function0<*>
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(-607858671)
                    val changed1 = composer.changed(onItemAction)
                    var remembered1 = composer.rememberedValue()
                    if (changed1 || remembered1 === Composer.Empty) {
                        remembered1 = ItemClickLambda(onItemAction, 1)
                        composer.updateRememberedValue(remembered1)
                    }
                    val function1 = remembered1 as Function0<*>
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(-607854890)
                    val changed2 = composer.changed(onItemAction)
                    var remembered2 = composer.rememberedValue()
                    if (changed2 || remembered2 === Composer.Empty) {
                        remembered2 = ItemClickLambda(onItemAction, 2)
                        composer.updateRememberedValue(remembered2)
                    }
                    val function2 = remembered2 as Function0<*>
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(-607851090)
                    val mutableStateVar = this.extra as MutableState<*>
                    val changed3 = composer.changed(mutableStateVar)
                    var remembered3 = composer.rememberedValue()
                    if (changed3 || remembered3 === Composer.Empty) {
                        remembered3 = ClearQueryCallback(mutableStateVar, 0)
                        composer.updateRememberedValue(remembered3)
                    }
                    val function3 = remembered3 as Function0<*>
                    composer.endReplaceGroup()

                    // The header gets the chosen item, the list, the callback field and the four
                    // remembered wrappers, with 8 as its flags.
                    NovelScreenComponents.homeHeader(chosenItem, collection2, this.callback as Function1<*, *>, function,
                        function1, function2, function3, composer, 8)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            2 -> {
                val lazyItemScope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(1130090809, changedFlags, -1,
                            "com.solnoza.fhxsjsb.feature.novel.NovelSearchPage.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NovelScreens.kt:3779)")
                    }
                    composer.startReplaceGroup(1357891533)
                    val mutableStateVar2 = this.content as MutableState<*>
                    val changed = composer.changed(mutableStateVar2)
                    val secondState = this.state as MutableState<*>
                    // The non-short-circuit or makes composer.changed run for every input, so each
                    // one is recorded in the slot table even after an earlier input has already
                    // changed.
                    val changedAny1 = changed or composer.changed(secondState)
                    val firstCallback = this.callback as Function1<*, *>
                    val changedAny2 = changedAny1 or composer.changed(firstCallback)
                    val secondCallback = this.handler as Function1<*, *>
                    val changedAny3 = changedAny2 or composer.changed(secondCallback)
                    var remembered = composer.rememberedValue()
                    if (changedAny3 || remembered === Composer.Empty) {
                        // The handler takes both callbacks and both states and uses variant 0;
                        // kind 3 builds the same class with variant 1.
                        val keywordHandler = SearchKeywordHandler(firstCallback, secondCallback, mutableStateVar2, secondState, 0)
                        composer.updateRememberedValue(keywordHandler)
                        remembered = keywordHandler
                    }
                    val function = remembered as Function1<*, *>
                    composer.endReplaceGroup()
                    // The suggestions get the items list, the extra callback and the remembered
                    // keyword handler, with 0 as flags.
                    NovelScreenComponents.searchSuggestions(0, composer, this.items as List<*>, this.extra as Function0<*>, function)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
            else -> {
                // The fallback takes the counter state from content, so it reads its fields in a
                // different layout from kind 2.
                val lazyItemScope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(1843288728, changedFlags, -1,
                            "com.solnoza.fhxsjsb.feature.novel.NovelSearchPage.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NovelScreens.kt:3788)")
                    }
                    composer.startReplaceGroup(1357902959)
                    val counterState = this.content as MutableIntState
                    val changed = composer.changed(counterState)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered === Composer.Empty) {
                        // The state action depends only on the counter state, so it stays cached
                        // while that state is the same object.
                        remembered = StateAction(counterState, 21)
                        composer.updateRememberedValue(remembered)
                    }
                    val function = remembered as Function0<*>
                    composer.endReplaceGroup()

                    composer.startReplaceGroup(1357905181)
                    val firstState = this.state as MutableState<*>
                    val changed1 = composer.changed(firstState)
                    val secondState = this.callback as MutableState<*>
                    val changedAny1 = changed1 or composer.changed(secondState)
                    val firstCallback = this.handler as Function1<*, *>
                    val changedAny2 = changedAny1 or composer.changed(firstCallback)
                    val secondCallback = this.extra as Function1<*, *>
                    val changedAny3 = changedAny2 or composer.changed(secondCallback)
                    var remembered1 = composer.rememberedValue()
                    // Any one of the four inputs changing rebuilds the handler; an unchanged set
                    // reuses the cached one.
                    if (changedAny3 || remembered1 === Composer.Empty) {
                        val keywordHandler = SearchKeywordHandler(firstCallback, secondCallback, firstState, secondState, 1)
                        composer.updateRememberedValue(keywordHandler)
                        remembered1 = keywordHandler
                    }
                    val function1 = remembered1 as Function1<*, *>
                    composer.endReplaceGroup()
                    // The result list gets the items plus the two remembered callbacks, with 0 as
                    // flags.
                    NovelScreenComponents.searchResults(0, composer, this.items as List<*>, function, function1)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
        // Every kind returns Unit, and so does a skipped branch.
        return Unit
    }
}
