/*
 * Composable content lambda for the home tab of a tabbed novel screen, built the same way as the
 * bookshelf tab lambda. The non-zero variant calls NovelTabsHost with a remembered composable
 * lambda whose body is a new variant-0 instance holding the same captures. Variant 0 decides
 * whether Home is the selected page, caches two wrapped handlers in the composition and forwards
 * them with the rest of the captured state to NovelHomePage.
 */
package com.app.feature.novel;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.solnoza.fhxsjsb.feature.main.ClickActionLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class NovelTabsLambda implements Function2 {
    public final int $r8$classId;
    public final NovelHomeUiState $state;
    public final NovelPage $item;
    public final LazyListState $top;
    /**
     * A plain integer passed through to NovelHomePage as its fourth argument; it is not the
     * restart flags of this lambda.
     */
    public final int $changed;
    public final Function0 $tab;
    public final Function2 $onSubmit;
    public final Function1 $onItemLongPress;
    public final Function0 $onSelect;
    public final Function0 $onRetry;
    public final Function1 $onToggleExpand;
    public final Function2 $onItemClick;
    public final Function3 $content;
    public final Function0 $onLoad;
    public final Function1 $onRefresh;
    public final Function0 $onDismiss;
    public final Function4 $onBookClick;
    public final boolean $screenVisible;
    public final Function0 $onCancel;
    public final ReaderUiState $queryState;
    public final NovelSection $section;
    public final NovelGoodBooksFeedAdUiState $feedAdState;
    public final Function3 $slotContent;
    public final Function3 $footerContent;

    /**
     * The final argument is the variant id: 0 for the page body, and anything else for the host
     * wrapper.
     */
    public NovelTabsLambda(NovelHomeUiState novelHomeUiState, NovelPage novelPage, LazyListState lazyListState, int i, Function0 function0, Function2 function2, Function1 function1, Function0 function02, Function0 function03, Function1 function12, Function2 function22, Function3 function3, Function0 function04, Function1 function13, Function0 function05, Function4 function4, boolean z, Function0 function06, ReaderUiState readerUiState, NovelSection novelSection, NovelGoodBooksFeedAdUiState novelGoodBooksFeedAdUiState, Function3 function32, Function3 function33, int i2) {
        this.$r8$classId = i2;
        this.$state = novelHomeUiState;
        this.$item = novelPage;
        this.$top = lazyListState;
        this.$changed = i;
        this.$tab = function0;
        this.$onSubmit = function2;
        this.$onItemLongPress = function1;
        this.$onSelect = function02;
        this.$onRetry = function03;
        this.$onToggleExpand = function12;
        this.$onItemClick = function22;
        this.$content = function3;
        this.$onLoad = function04;
        this.$onRefresh = function13;
        this.$onDismiss = function05;
        this.$onBookClick = function4;
        this.$screenVisible = z;
        this.$onCancel = function06;
        this.$queryState = readerUiState;
        this.$section = novelSection;
        this.$feedAdState = novelGoodBooksFeedAdUiState;
        this.$slotContent = function32;
        this.$footerContent = function33;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // When the low two bits of the incoming flags equal 2 and the composer may skip,
                // nothing changed, so skipToGroupEnd is called and the body is not run.
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    // The trace key matches the key the outer variant uses for
                    // rememberComposableLambda, tying this body to that stored lambda.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(753823104, intValue, -1, "com.solnoza.fhxsjsb.feature.novel.NovelTabsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (NovelScreens.kt:1146)");
                    }
                    // True only when the selected page is NovelPage.Home; Bookshelf, for example,
                    // yields false.
                    boolean isHome = this.$item == NovelPage.Home;
                    // Remember the wrapped callbacks so they are only rebuilt when the handler changes.
                    composer.startReplaceGroup(-1792690801);
                    Function1 onToggleExpand = this.$onToggleExpand;
                    boolean changed = composer.changed(onToggleExpand);
                    Object toggleAction = composer.rememberedValue();
                    // A new wrapper is stored on the first composition, when the slot still holds
                    // Composer.Companion.getEmpty(), and later only when changed sees a different
                    // toggle handler. Otherwise the cached wrapper is reused, so the page receives
                    // the same callback object.
                    if (changed || toggleAction == Composer.Companion.getEmpty()) {
                        toggleAction = new ClickActionLambda(onToggleExpand, 16);
                        composer.updateRememberedValue(toggleAction);
                    }
                    composer.endReplaceGroup();
                    // Its own replace-group key keeps the item-click wrapper in a separate slot
                    // from the toggle wrapper.
                    composer.startReplaceGroup(-1792688434);
                    Function2 onItemClick = this.$onItemClick;
                    boolean changed2 = composer.changed(onItemClick);
                    Object itemClickAction = composer.rememberedValue();
                    if (changed2 || itemClickAction == Composer.Companion.getEmpty()) {
                        // The two-argument item handler is wrapped in BookClickDispatcher variant
                        // 7 and later cast to Function1, so that wrapper must accept one argument.
                        itemClickAction = new BookClickDispatcher(onItemClick, 7);
                        composer.updateRememberedValue(itemClickAction);
                    }
                    composer.endReplaceGroup();
                    // The remembered toggle wrapper is cast to Function0 and the item wrapper to
                    // Function1; a wrapper of any other shape fails here with ClassCastException.
                    NovelScreensKt.NovelHomePage(this.$state, isHome, this.$top, this.$changed, this.$tab, this.$onSubmit, this.$onItemLongPress, this.$onSelect, this.$onRetry, (Function0) toggleAction, (Function1) itemClickAction, this.$content, this.$onLoad, this.$onRefresh, this.$onDismiss, this.$onBookClick, this.$screenVisible, this.$onCancel, this.$queryState, this.$section, this.$feedAdState, this.$slotContent, this.$footerContent, composer, 0, 0, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                // The outer host uses the same skip test on its own change flags.
                if ((intValue2 & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-905312225, intValue2, -1, "com.solnoza.fhxsjsb.feature.novel.NovelTabsScreen.<anonymous>.<anonymous>.<anonymous> (NovelScreens.kt:1145)");
                    }
                    // rememberComposableLambda with key 753823104 keeps one stored lambda across
                    // recompositions and swaps in the newly built variant-0 body, so the inner
                    // composable keeps its identity while seeing current captures.
                    NovelScreensKt.NovelTabsHost(null, ComposableLambdaKt.rememberComposableLambda(753823104, true, new NovelTabsLambda(this.$state, this.$item, this.$top, this.$changed, this.$tab, this.$onSubmit, this.$onItemLongPress, this.$onSelect, this.$onRetry, this.$onToggleExpand, this.$onItemClick, this.$content, this.$onLoad, this.$onRefresh, this.$onDismiss, this.$onBookClick, this.$screenVisible, this.$onCancel, this.$queryState, this.$section, this.$feedAdState, this.$slotContent, this.$footerContent, 0), composer2, 54), composer2, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
