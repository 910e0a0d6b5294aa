/*
 * Handles picking a chapter from a book's detail screen. It logs the choice, saves reading
 * progress at the chosen chapter, then opens the reader through openReader with NovelTab.Detail as
 * origin, using the captured view model, context, tab and shared MutableState holders.
 */
package com.app.feature.novel;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SelectChapterAction implements Function1 {
    public final NovelViewModel $novelVM;
    public final BookItem $this_detailReviewSection;
    public final Context $context;
    public final NovelTab $openScreen;
    public final MutableState $error$delegate;
    public final MutableState $loading$delegate;
    public final MutableState $overrideText$delegate;
    public final MutableState $paused$delegate;
    public final MutableState $oscX$delegate;
    public final MutableState $oscY$delegate;
    public final MutableState $userAvatarUrl$delegate;

    /**
     * Only the MutableState holders are shared with the creating screen. The book, context and tab
     * are fixed at construction.
     */
    public SelectChapterAction(NovelViewModel novelViewModel, BookItem bookItem, Context context, NovelTab novelTab, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7) {
        this.$novelVM = novelViewModel;
        this.$this_detailReviewSection = bookItem;
        this.$context = context;
        this.$openScreen = novelTab;
        this.$error$delegate = mutableState;
        this.$loading$delegate = mutableState2;
        this.$overrideText$delegate = mutableState3;
        this.$paused$delegate = mutableState4;
        this.$oscX$delegate = mutableState5;
        this.$oscY$delegate = mutableState6;
        this.$userAvatarUrl$delegate = mutableState7;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Integer integer = (Integer) obj;
        int intValue = integer.intValue();
        NovelViewModel novelViewModel = this.$novelVM;
        BookItem bookItem = this.$this_detailReviewSection;
        // The boxed chapter index goes into the log call; the Chinese strings read "detail page
        // chapter selected" and "novel detail".
        NovelViewModel.logEvent(novelViewModel, "详情页选择章节", "小说详情", null, bookItem, integer, null, null, 100);
        // Progress is saved with the chosen index and 0 before openReader runs, so the saved
        // position is already in place when the reader starts.
        novelViewModel.saveReadProgress(intValue, 0, bookItem.id);
        NovelTab novelTab = NovelTab.Detail;
        Context context = this.$context;
        NovelTab novelTab2 = this.$openScreen;
        MutableState mutableState = this.$error$delegate;
        MutableState mutableState2 = this.$loading$delegate;
        MutableState mutableState3 = this.$overrideText$delegate;
        MutableState mutableState4 = this.$paused$delegate;
        // States are passed by position, and these positions are filled from differently named
        // fields than in DetailStartReadingAction; keep positions, not names, when editing.
        NovelScreensKt.openReader(novelViewModel, context, novelTab2, mutableState, mutableState2, mutableState3, mutableState4, this.$oscX$delegate, this.$oscY$delegate, this.$userAvatarUrl$delegate, bookItem, novelTab);
        return Unit.INSTANCE;
    }
}
