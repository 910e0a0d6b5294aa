/*
 * Redraws NovelReaderScreen with every argument captured at construction. These are the book item,
 * the enabled flag, reader settings, feed ad state, index and coin reward, the view model, three
 * click callbacks and an index change callback. The kind 0 branch and the default branch make the
 * same call, so kind does not change what is drawn.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenFullContentLambda implements Function2 {
    public final int kind;
    public final BookItem state;
    public final boolean enabled;
    /**
     * Despite its name, this field holds a ReaderSettings and is passed as the third argument.
     */
    public final ReaderSettings modifier;
    /**
     * Despite its name, this field holds a NovelReaderFeedAdUiState and is passed as the fourth
     * argument.
     */
    public final NovelReaderFeedAdUiState chapterList;
    public final int index;
    /**
     * Holds a ChapterCoinReward and is passed sixth.
     */
    public final ChapterCoinReward detailState;
    public final NovelViewModel viewModel;
    public final Function0 onClickA;
    public final Function0 onClickB;
    public final Function0 onClickC;
    public final Function1 onIndexChange;
    /**
     * The first changed mask, which has its lowest bit set before being passed on.
     */
    public final int flags;
    /**
     * The second changed mask, passed through updateChangedFlags without that bit.
     */
    public final int flags2;

    /**
     * Parameters follow the callee's order, with flags, flags2 and kind last; kind is stored
     * first.
     */
    public ScreenFullContentLambda(BookItem novelReaderScreenState, boolean enabled, ReaderSettings readerSettings, NovelReaderFeedAdUiState novelReaderFeedAdUiState, int index, ChapterCoinReward chapterCoinReward, NovelViewModel novelViewModel, Function0 onClickA, Function0 onClickB, Function0 onClickC, Function1 onIndexChange, int flags, int flags2, int kind) {
        this.kind = kind;
        this.state = novelReaderScreenState;
        this.enabled = enabled;
        this.modifier = readerSettings;
        this.chapterList = novelReaderFeedAdUiState;
        this.index = index;
        this.detailState = chapterCoinReward;
        this.viewModel = novelViewModel;
        this.onClickA = onClickA;
        this.onClickB = onClickB;
        this.onClickC = onClickC;
        this.onIndexChange = onIndexChange;
        this.flags = flags;
        this.flags2 = flags2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                // NovelReaderScreen takes two changed masks. Only the first gets the lowest bit
                // ORed in, while the second is adjusted as it is.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags2);
                NovelScreensKt.NovelReaderScreen(this.state, this.enabled, this.modifier, this.chapterList, this.index, this.detailState, this.viewModel, this.onClickA, this.onClickB, this.onClickC, this.onIndexChange, composer, updateChangedFlags, updateChangedFlags2);
                return kotlin.Unit.INSTANCE;
            default:
                // This repeats the kind 0 call exactly, so any kind value produces the same
                // screen.
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.flags2);
                NovelScreensKt.NovelReaderScreen(this.state, this.enabled, this.modifier, this.chapterList, this.index, this.detailState, this.viewModel, this.onClickA, this.onClickB, this.onClickC, this.onIndexChange, composer, updateChangedFlags3, updateChangedFlags4);
                return kotlin.Unit.INSTANCE;
        }
    }
}
