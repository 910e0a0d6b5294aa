/*
 * Draws the outlined search icon at 23 dp, tinted with NovelColors.searchIconColor and carrying a
 * fixed content description. The lambda has no fields, so the one static instance serves every
 * call site.
 */
package com.app.feature.novel;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.SearchKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function2;

public final class SearchIconComposable implements Function2 {
    public static final SearchIconComposable instance = new SearchIconComposable();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int iIntValue = ((Number) changedArg).intValue();
        // In the changed mask, low bits equal to 2 mean no argument changed. Only then, and only
        // when the composer allows skipping, is the icon skipped instead of drawn again.
        if ((iIntValue & 3) != 2 || !composer.getSkipping()) {
            // Trace start and end sit under the same check, so they stay paired when tracing is
            // off.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-734620771, iIntValue, -1, "com.solnoza.fhxsjsb.feature.novel.ComposableSingletons$NovelScreensKt.lambda-28.<anonymous> (NovelScreens.kt:6166)");
            }
            IconKt.Icon_ww6aTOc(SearchKt.getSearch(Icons.Outlined.INSTANCE), "搜索", SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(23)), NovelColors.searchIconColor, composer, 3504, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps the previously drawn icon.
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
