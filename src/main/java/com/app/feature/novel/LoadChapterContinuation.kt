/*
 * Holds the suspended state of NovelViewModel.loadChapter: the resume result, a label and the
 * fields saved across suspension points. When resumed, it hands itself back to loadChapter.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.app.feature.novel

import kotlin.coroutines.jvm.internal.ContinuationImpl

class LoadChapterContinuation(
    val viewModel: NovelViewModel,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0
    var savedViewModel: NovelViewModel? = null
    var firstText: String? = null
    var secondText: String? = null
    var book: BookItem? = null
    var thirdText: String? = null
    var ref: kotlin.jvm.internal.Ref.BooleanRef? = null
    var intValue: Int = 0
    var flag: Boolean = false
    var longValue: Long = 0L

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the sign bit of label and keeps its lower bits, then re-enters loadChapter with
        // null, 0, false and null as the other arguments and this object as the continuation.
        this.label = this.label or Int.MIN_VALUE
        return NovelViewModel.loadChapter(this.viewModel, null, 0, false, null, this)
    }
}
