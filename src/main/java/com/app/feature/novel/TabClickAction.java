/*
 * Handles a click that reports one analytics event and then runs a follow-up action. The variant
 * picks the event name. Every variant sends a map holding only "tab" set to the tab's tabName,
 * then invokes onDone.
 */
package com.app.feature.novel;

import androidx.compose.runtime.ProvidableCompositionLocal;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TabClickAction implements Function0 {
    public final int variant;
    public final Function0 onDone;
    public final Function2 onAnalytics;
    public final NovelTab2 tabInfo;

    /**
     * The caller passes variant directly, unlike the sibling actions whose constructors fix it.
     * Values other than 0 and 1 all take the default branch.
     */
    public TabClickAction(NovelTab2 tab, Function0 onDone, Function2 onAnalytics, int variant) {
        this.variant = variant;
        this.tabInfo = tab;
        this.onDone = onDone;
        this.onAnalytics = onAnalytics;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Function0 onDone = this.onDone;
        Function2 onAnalytics = this.onAnalytics;
        NovelTab2 tab = this.tabInfo;
        // The three branches differ only in the fixed event name they send.
        switch (this.variant) {
            case 0:
                String searchTabName = tab.title;
                Map searchParams = MapsKt.mapOf(new Pair("tab", searchTabName));
                ProvidableCompositionLocal searchLocalStyle = NovelScreenComponents.LocalNovelStyle;
                // onAnalytics runs before onDone, so the event is already sent even if onDone
                // throws.
                onAnalytics.invoke("\u70b9\u51fb\u4e66\u67b6\u641c\u7d22", searchParams);
                onDone.invoke();
                return unit;
            case 1:
                String shelfTabName = tab.title;
                Map shelfParams = MapsKt.mapOf(new Pair("tab", shelfTabName));
                ProvidableCompositionLocal shelfLocalStyle = NovelScreenComponents.LocalNovelStyle;
                onAnalytics.invoke("\u4e66\u67b6\u7a7a\u6001\u70b9\u51fb\u53bb\u4e66\u57ce", shelfParams);
                onDone.invoke();
                return unit;
            default:
                String historyTabName = tab.title;
                Map historyParams = MapsKt.mapOf(new Pair("tab", historyTabName));
                ProvidableCompositionLocal historyLocalStyle = NovelScreenComponents.LocalNovelStyle;
                onAnalytics.invoke("\u6d4f\u89c8\u5386\u53f2\u7a7a\u6001\u70b9\u51fb\u53bb\u4e66\u57ce", historyParams);
                onDone.invoke();
                return unit;
        }
    }
}
