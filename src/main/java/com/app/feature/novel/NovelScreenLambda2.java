/*
 * Re-invokes NovelReaderSettingsScreen with every argument captured from its last call. This lets
 * Compose restart that screen's scope on its own. The captured state objects, list states and
 * callbacks are handed back unchanged, positionally. The five $$changed words carry the original
 * change flags.
 */
package com.app.feature.novel;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

/**
 * Holds no logic of its own. Its job is to keep the long positional argument list in the same
 * order that NovelReaderSettingsScreen declares it.
 */
public final class NovelScreenLambda2 implements Function2 {
    /**
     * Five int flag words are needed because the screen has too many parameters for one changed
     * word. Only the first gets bit 1 ORed in on restart.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$changed2;
    public final int $$changed3;
    public final int $$changed4;
    /**
     * The modifier, id, flag and state objects in this block are stored as received and never read
     * except in invoke.
     */
    public final Modifier $modifier;
    public final String $taskId;
    public final boolean $completed;
    /**
     * Three separate LazyListState objects are kept so that each list keeps its own scroll
     * position across restarts.
     */
    public final NovelHomeUiState $uiState;
    public final LazyListState $payingListState;
    public final LazyListState $completeListState;
    public final LazyListState $settingsListState;
    /**
     * Despite its name this is an int. It is passed as the eighth argument, right after the three
     * list states.
     */
    public final int $onBack;
    /**
     * The Set is stored by reference, not copied, so later changes by its owner show up on the
     * next restart.
     */
    public final Set<String> $favorites;
    /**
     * A long, passed tenth, between the favorites set and the ReaderUiState.
     */
    public final long $onBackPress;
    public final ReaderUiState $payingUiState;
    public final AnalyticsState $status;
    public final NovelGoodBooksFeedAdUiState $isLoading;
    /**
     * The FunctionN fields below are callbacks and flags whose names don't always match their
     * types. For example, $isDarkTheme is a Function1 and $enabled is a Function4. Trust the
     * declared type and position, not the name.
     */
    public final Function1 $onOpenBook;
    public final Function0 $onClickTab;
    public final Function2 $showTopBar;
    public final Function1 $isDarkTheme;
    public final Function0 $onLoadMore;
    public final Function0 $onOpenChapter;
    public final Function3 $onTopUp;
    public final Function1 $onRetry;
    public final Function3 $onOpenComments;
    public final Function0 $onClearSearchHistory;
    public final Function1 $onOpenSettingsSynchronize;
    public final Function0 $onClearError;
    public final Function4 $enabled;
    /**
     * A plain boolean sits between the Function4 callbacks. It is passed as the twenty-seventh
     * argument.
     */
    public final boolean $visible;
    public final Function0 $onOpenDownloadManagement;
    public final Function0 $onSyncSettings;
    public final Function1 $onAcceptTermsChange;
    public final Function0 $onSubmitComment;
    public final Function4 $onValueChange;
    public final Function2 $onAutoSubscribeChange;
    public final Function1 $onOpenDownloadChapters;
    public final Function1 $isFavorite;
    /**
     * The only second String. It follows $isFavorite in the argument order.
     */
    public final String $text;
    public final Function1 $onOpenBookFromReader;
    public final Function2 $recommendations;
    public final Function2 $discovery;
    public final Function1 $onRefresh;
    public final Function1 $onLongPress;
    public final Function1 $longPress;
    public final Function1 $onTextCommitted;
    public final Function0 $onSelectAudience;
    public final Function3 $onSelectRanking;
    public final Function3 $onSelectCategory;

    /**
     * The constructor assigns every parameter straight to a field in the same order. Reordering
     * parameters here without changing the screen's signature would silently swap same-typed
     * callbacks, because many are Function0 or Function1 and still compile.
     */
    public NovelScreenLambda2(Modifier modifier, String str, boolean z, NovelHomeUiState novelHomeUiState, LazyListState lazyListState, LazyListState lazyListState2, LazyListState lazyListState3, int i, Set set, long j, ReaderUiState readerUiState, AnalyticsState analyticsState, NovelGoodBooksFeedAdUiState novelGoodBooksFeedAdUiState, Function1 function1, Function0 function0, Function2 function2, Function1 function12, Function0 function02, Function0 function03, Function3 function3, Function1 function13, Function3 function32, Function0 function04, Function1 function14, Function0 function05, Function4 function4, boolean z2, Function0 function06, Function0 function07, Function1 function15, Function0 function08, Function4 function42, Function2 function24, Function1 function16, Function1 function17, String str2, Function1 function18, Function2 function22, Function2 function23, Function1 function19, Function1 function110, Function1 function111, Function1 function112, Function0 function09, Function3 function33, Function3 function34, int i2, int i3, int i4, int i5, int i6) {
        this.$modifier = modifier;
        this.$taskId = str;
        this.$completed = z;
        this.$uiState = novelHomeUiState;
        this.$payingListState = lazyListState;
        this.$completeListState = lazyListState2;
        this.$settingsListState = lazyListState3;
        this.$onBack = i;
        this.$favorites = set;
        this.$onBackPress = j;
        this.$payingUiState = readerUiState;
        this.$status = analyticsState;
        this.$isLoading = novelGoodBooksFeedAdUiState;
        this.$onOpenBook = function1;
        this.$onClickTab = function0;
        this.$showTopBar = function2;
        this.$isDarkTheme = function12;
        this.$onLoadMore = function02;
        this.$onOpenChapter = function03;
        this.$onTopUp = function3;
        this.$onRetry = function13;
        this.$onOpenComments = function32;
        this.$onClearSearchHistory = function04;
        this.$onOpenSettingsSynchronize = function14;
        this.$onClearError = function05;
        this.$enabled = function4;
        this.$visible = z2;
        this.$onOpenDownloadManagement = function06;
        this.$onSyncSettings = function07;
        this.$onAcceptTermsChange = function15;
        this.$onSubmitComment = function08;
        this.$onValueChange = function42;
        this.$onAutoSubscribeChange = function24;
        this.$onOpenDownloadChapters = function16;
        this.$isFavorite = function17;
        this.$text = str2;
        this.$onOpenBookFromReader = function18;
        this.$recommendations = function22;
        this.$discovery = function23;
        this.$onRefresh = function19;
        this.$onLongPress = function110;
        this.$longPress = function111;
        this.$onTextCommitted = function112;
        this.$onSelectAudience = function09;
        this.$onSelectRanking = function33;
        this.$onSelectCategory = function34;
        // The last five ints are the change-flag words. i2 is the first, which is the one that
        // later gets bit 1.
        this.$$changed = i2;
        this.$$changed1 = i3;
        this.$$changed2 = i4;
        this.$$changed3 = i5;
        this.$$changed4 = i6;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The Composer comes from the first invoke argument, and the second argument is ignored.
        // Each flag word goes through updateChangedFlags before the call.
        NovelScreensKt.NovelReaderSettingsScreen(this.$modifier, this.$taskId, this.$completed, this.$uiState, this.$payingListState, this.$completeListState, this.$settingsListState, this.$onBack, this.$favorites, this.$onBackPress, this.$payingUiState, this.$status, this.$isLoading, this.$onOpenBook, this.$onClickTab, this.$showTopBar, this.$isDarkTheme, this.$onLoadMore, this.$onOpenChapter, this.$onTopUp, this.$onRetry, this.$onOpenComments, this.$onClearSearchHistory, this.$onOpenSettingsSynchronize, this.$onClearError, this.$enabled, this.$visible, this.$onOpenDownloadManagement, this.$onSyncSettings, this.$onAcceptTermsChange, this.$onSubmitComment, this.$onValueChange, this.$onAutoSubscribeChange, this.$onOpenDownloadChapters, this.$isFavorite, this.$text, this.$onOpenBookFromReader, this.$recommendations, this.$discovery, this.$onRefresh, this.$onLongPress, this.$longPress, this.$onTextCommitted, this.$onSelectAudience, this.$onSelectRanking, this.$onSelectCategory, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed1), RecomposeScopeImplKt.updateChangedFlags(this.$$changed2), RecomposeScopeImplKt.updateChangedFlags(this.$$changed3), RecomposeScopeImplKt.updateChangedFlags(this.$$changed4));
        return Unit.INSTANCE;
    }
}
