/*
 * Stores the arguments for one of five screen composables and replays them later from Content.
 * Each constructor fixes kind and writes its values into the same shared fields. Content switches
 * on kind and casts subject and payload back to the types that constructor accepted, so a field's
 * meaning depends entirely on which constructor ran. flagsA, flagsB and title are passed on by
 * position, in the order each target composable expects.
 */
package com.app.feature.novel

import androidx.compose.runtime.Composable
import com.zq.zqbao.data.remote.model.FuliTaskItem
import com.zq.zqbao.feature.fuli.WelfareTaskSection
import com.zq.zqbao.feature.sleep.SleepDesignMetrics
import com.zq.zqbao.feature.sleep.SleepSessionCard
import com.zq.zqbao.feature.walker.WalkerSessionCard
import com.zq.zqbao.feature.walker.WalkerSessionPanel
import com.zq.zqbao.feature.walker.WalkerSessionState
import com.zq.zqbao.feature.walker.WalkerSummary

class ComposeCallWrapper2 {
    // Selects which screen composable is recomposed
    val kind: Int
    /**
     * Holds the main data object: BookshelfSummary, the task list, SleepDesignMetrics or
     * WalkerSessionState, depending on kind.
     */
    val subject: Any?
    val flagsA: Int
    val flagsB: Int
    /**
     * Holds the second argument: a BookItem, the add-task callback, a plain callback or a
     * WalkerSummary, depending on kind.
     */
    val payload: Any?
    val title: String
    val changedFlags: Int

    constructor(summary: BookshelfSummary, flagsA: Int, flagsB: Int, book: BookItem, title: String, changedFlags: Int) {
        kind = 0
        this.subject = summary
        this.flagsA = flagsA
        this.flagsB = flagsB
        this.payload = book
        this.title = title
        this.changedFlags = changedFlags
    }

    constructor(title: String, flagsA: Int, flagsB: Int, tasks: List<FuliTaskItem>, onAddTask: (FuliTaskItem) -> Unit, changedFlags: Int) {
        kind = 1
        this.title = title
        this.flagsA = flagsA
        this.flagsB = flagsB
        this.subject = tasks
        this.payload = onAddTask
        this.changedFlags = changedFlags
    }

    constructor(metrics: SleepDesignMetrics, flagsA: Int, title: String, flagsB: Int, callback: () -> Unit, changedFlags: Int) {
        kind = 2
        this.subject = metrics
        this.flagsA = flagsA
        this.title = title
        this.flagsB = flagsB
        this.payload = callback
        this.changedFlags = changedFlags
    }

    constructor(sessionState: WalkerSessionState, flagsA: Int, title: String, flagsB: Int, callback: () -> Unit, changedFlags: Int) {
        kind = 3
        this.subject = sessionState
        this.flagsA = flagsA
        this.title = title
        this.flagsB = flagsB
        this.payload = callback
        this.changedFlags = changedFlags
    }

    /**
     * Takes the same WalkerSessionState subject as kind 3, but with a WalkerSummary payload
     * instead of a callback, which routes Content to WalkerSessionPanel.
     */
    constructor(sessionState: WalkerSessionState, flagsA: Int, title: String, summary: WalkerSummary, flagsB: Int, changedFlags: Int) {
        kind = 4
        this.subject = sessionState
        this.flagsA = flagsA
        this.title = title
        this.payload = summary
        this.flagsB = flagsB
        this.changedFlags = changedFlags
    }

    /**
     * Any kind outside 0 to 3 falls into the else branch, so kind 4 is served there. For example,
     * kind 2 calls SleepSessionCard with metrics, flagsA, title, flagsB and the callback.
     */
    @Composable
    fun Content() = when (kind) { 0 -> BookshelfReadingOverview(subject as BookshelfSummary, flagsA, flagsB, payload as BookItem, title); 1 -> WelfareTaskSection(title, flagsA, flagsB, subject as List<FuliTaskItem>, payload as (FuliTaskItem) -> Unit); 2 -> SleepSessionCard(subject as SleepDesignMetrics, flagsA, title, flagsB, payload as () -> Unit); 3 -> WalkerSessionCard(subject as WalkerSessionState, flagsA, title, flagsB, payload as () -> Unit); else -> WalkerSessionPanel(subject as WalkerSessionState, flagsA, title, payload as WalkerSummary) }
}
