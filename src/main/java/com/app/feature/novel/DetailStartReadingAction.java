/*
 * Handles the start-reading tap on a book's detail screen. It logs an analytics event, then opens
 * the reader through openReader with the captured view model, context, target tab and screen
 * states. NovelTab.Detail is passed as the origin. The states are Compose MutableState objects, so
 * openReader reads and writes their current values at tap time, not at the time this action was
 * built.
 */
package com.app.feature.novel;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DetailStartReadingAction implements Function0 {
    public final NovelViewModel $novelVM;
    public final BookItem $this_detailReviewSection;
    public final Context $context;
    public final NovelTab $openScreen;
    public final MutableState $loading$delegate;
    public final MutableState $error$delegate;
    public final MutableState $paused$delegate;
    public final MutableState $userAvatarUrl$delegate;
    public final MutableState $oscX$delegate;
    public final MutableState $oscY$delegate;
    public final MutableState $overrideText$delegate;

    /**
     * The book, context and tab are fixed when the action is built. The MutableState holders are
     * shared with the screen that created them, so changes made through them show up there.
     */
    public DetailStartReadingAction(NovelViewModel novelViewModel, BookItem bookItem, Context context, NovelTab novelTab, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7) {
        this.$novelVM = novelViewModel;
        this.$this_detailReviewSection = bookItem;
        this.$context = context;
        this.$openScreen = novelTab;
        this.$loading$delegate = mutableState;
        this.$error$delegate = mutableState2;
        this.$paused$delegate = mutableState3;
        this.$userAvatarUrl$delegate = mutableState4;
        this.$oscX$delegate = mutableState5;
        this.$oscY$delegate = mutableState6;
        this.$overrideText$delegate = mutableState7;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        NovelViewModel novelViewModel = this.$novelVM;
        BookItem bookItem = this.$this_detailReviewSection;
        // The event is logged before the reader opens, so it is recorded even if openReader fails.
        // The two Chinese strings read "detail page start reading" and "novel detail".
        NovelViewModel.logEvent(novelViewModel, "详情页开始阅读", "小说详情", null, bookItem, null, null, null, 116);
        Context context = this.$context;
        // Detail is passed as the last argument, naming the screen the reader was opened from.
        NovelTab novelTab = NovelTab.Detail;
        NovelTab novelTab2 = this.$openScreen;
        MutableState mutableState = this.$loading$delegate;
        MutableState mutableState2 = this.$error$delegate;
        MutableState mutableState3 = this.$paused$delegate;
        MutableState mutableState4 = this.$userAvatarUrl$delegate;
        // States are passed by position. SelectChapterAction fills the same positions from fields
        // with different names, so when editing, match positions rather than names.
        NovelScreensKt.openReader(novelViewModel, context, novelTab2, mutableState, mutableState2, mutableState3, mutableState4, this.$oscX$delegate, this.$oscY$delegate, this.$overrideText$delegate, bookItem, novelTab);
        return Unit.INSTANCE;
    }
}
