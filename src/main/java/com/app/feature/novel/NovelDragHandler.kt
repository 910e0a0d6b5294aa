/*
 * Installs horizontal drag detection for the novel reader's page turning, unless the turn mode's
 * ordinal is 2 or 3 or dragging is disabled. One FloatRef accumulator is shared by four callbacks.
 * The library calls the first when a drag starts, the last on each horizontal move, the third on
 * cancel, and DragEndHandler when the drag ends. DragEndHandler also receives the page, chapter
 * and end-of-book state, so it is the only callback that can decide a turn or a chapter load.
 */
package com.app.feature.novel

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import common.CommonAction
import events.EventCallback
import kotlin.jvm.internal.Ref

/**
 * Every constructor value is handed on to the callbacks. The handler itself only reads
 * config.turnMode and dragDisabled.
 */
class NovelDragHandler(
    val config: ReaderState,
    val dragDisabled: Boolean,
    val dragging: MutableState<*>,
    val dragOffset: MutableState<*>,
    val dragTarget: MutableState<*>,
    val dragProgress: MutableState<*>,
    val dragDirection: MutableState<*>,
    val hasPrevious: Boolean,
    val hasNext: Boolean,
    val singlePage: Boolean,
    val loadedChapters: Set<*>,
    val pageIndex: Int,
    val pageCount: Int,
    val pages: List<*>,
    val layout: PageLayout,
    val chapterPages: ChapterPages,
    val currentPage: MutableIntState,
    val pendingChapter: MutableState<*>,
    val pendingPage: MutableState<*>,
    val chapterIndex: MutableIntState,
    val turnState: MutableState<*>,
    val targetPage: MutableIntState,
    val lastPage: MutableIntState,
    val autoLoad: Boolean,
    val onReachEnd: () -> Unit,
    val notifyEnd: Boolean,
    val endCount: MutableIntState
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        // Going by the ordinal ties this check to the enum's declaration order, so reordering the
        // turn modes changes which of them skip dragging.
        val ordinal = config.turnMode.ordinal
        // No horizontal drag handling for the modes with ordinal 2 and 3
        if (ordinal != 2 && ordinal != 3) {
            // When disabled, no detector is installed at all, so no callback runs for this pointer
            // input.
            if (!dragDisabled) {
                // Shared between the drag callbacks
                val dragAmount = Ref.FloatRef()
                // The arguments are positional in the order onDragStart, onDragEnd, onDragCancel,
                // onHorizontalDrag, so swapping any two sends events to the wrong handler. This
                // call suspends while it detects gestures.
                detectHorizontalDragGestures(
                    EventCallback(11, dragAmount, dragging),
                    DragEndHandler(
                        this, dragAmount, dragOffset, dragTarget, dragProgress, dragDirection, hasPrevious,
                        dragDisabled, hasNext, singlePage, loadedChapters, pageIndex, pageCount, pages, layout,
                        chapterPages, currentPage, pendingChapter, pendingPage, chapterIndex, turnState, targetPage,
                        lastPage, autoLoad, onReachEnd, notifyEnd, endCount, dragging
                    ),
                    CommonAction(18, dragAmount, dragging),
                    HorizontalDragHandler(dragAmount, this, dragOffset, dragTarget, dragProgress, dragDirection, dragging)
                )
            }
        }
    }
}
