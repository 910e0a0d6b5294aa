/*
 * Moves the reader to the previous chapter. When a chapter load is in progress it does nothing.
 * Otherwise it resets the page position and override states through the shared MutableState
 * holders, then either sets them to point at chapterIndex − 1 or shows a toast when already at the
 * first chapter. The screen that owns these states reacts to the new values.
 */
package com.app.feature.novel;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PreviousChapterAction implements Function0 {
    public final int chapterIndex;
    public final NovelViewModel $host;
    public final MutableState $loading$delegate;
    public final MutableIntState $page$delegate;
    public final MutableState $pagerState$delegate;
    public final MutableState $hasNext$delegate;
    public final MutableState $overrideText$delegate;
    public final MutableState $overridePage$delegate;
    public final MutableIntState $overrideIndex$delegate;
    public final MutableIntState $overrideTotal$delegate;
    public final MutableIntState $overrideToLast$delegate;

    public PreviousChapterAction(int i, NovelViewModel novelViewModel, MutableState mutableState, MutableIntState mutableIntState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableIntState mutableIntState2, MutableIntState mutableIntState3, MutableIntState mutableIntState4) {
        this.chapterIndex = i;
        this.$host = novelViewModel;
        this.$loading$delegate = mutableState;
        this.$page$delegate = mutableIntState;
        this.$pagerState$delegate = mutableState2;
        this.$hasNext$delegate = mutableState3;
        this.$overrideText$delegate = mutableState4;
        this.$overridePage$delegate = mutableState5;
        this.$overrideIndex$delegate = mutableIntState2;
        this.$overrideTotal$delegate = mutableIntState3;
        this.$overrideToLast$delegate = mutableIntState4;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ProvidableCompositionLocal providableCompositionLocal = NovelScreensKt.LocalNovelStyle;
        // While loading is true the tap is ignored, so a second request cannot start before the
        // first finishes.
        if (((Boolean) this.$loading$delegate.getValue()).booleanValue()) {
            return Unit.INSTANCE;
        }
        // The page and override states are reset before the bounds check, so a tap on the first
        // chapter still clears them.
        this.$page$delegate.setIntValue(0);
        // resetStates takes the pager, hasNext and overrideText holders. overridePage is then
        // cleared separately.
        NovelScreensKt.resetStates(this.$pagerState$delegate, this.$hasNext$delegate, this.$overrideText$delegate);
        this.$overridePage$delegate.setValue(Boolean.FALSE);
        int i = this.chapterIndex;
        // chapterIndex is zero-based here: only values above 0 have a previous chapter.
        if (i > 0) {
            this.$overrideIndex$delegate.setIntValue(-1);
            // overrideTotal receives the previous chapter's index. For chapterIndex 3 it becomes
            // 2, with overrideIndex at −1 and overrideToLast at 0.
            this.$overrideTotal$delegate.setIntValue(i - 1);
            this.$overrideToLast$delegate.setIntValue(0);
        } else {
            // At chapter 0 the user sees "已经是第一章" (already the first chapter), and no chapter
            // state is changed beyond the resets above.
            this.$host.showToast("已经是第一章");
        }
        return Unit.INSTANCE;
    }
}
