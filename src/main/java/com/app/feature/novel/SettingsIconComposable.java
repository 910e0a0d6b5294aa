/*
 * Draws a 20 dp outlined menu icon labelled "设置" (Settings) in the reader's top bar. The tint is
 * captured when the lambda is built, so each new color needs a new instance.
 */
package com.app.feature.novel;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.MenuKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SettingsIconComposable implements Function2 {
    /**
     * The tint is a packed Compose color value, fixed for the life of this lambda.
     */
    public final long $contentColor;

    public SettingsIconComposable(long j) {
        this.$contentColor = j;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Low bits equal to 2 mean the inputs are unchanged. With a skipping composer, the icon is
        // not redrawn.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1101343402, changed, -1, "com.solnoza.fhxsjsb.feature.novel.ReaderTopBar.<anonymous>.<anonymous> (NovelScreens.kt:10160)");
            }
            // Unlike the singleton icons in this package, this one uses the captured
            // $contentColor, so it follows whatever color the top bar passed in.
            IconKt.Icon_ww6aTOc(MenuKt.getMenu(Icons.Outlined.INSTANCE), "设置", SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(20)), this.$contentColor, composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
