/*
 * Composable body that draws the auto-mirrored outlined back arrow at 20 dp in the tint captured
 * at construction. Compose's skip check and optional tracing wrap the Icon call.
 */
package com.app.feature.novel;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.outlined.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function2;

public final class BackIconComposable implements Function2 {
    public final long tint;
    @Override
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        int intValue = ((Number) changed).intValue();
        // Skips only when the two low changed bits equal 2 and the composer allows skipping. A
        // changed value of 2 returns without drawing, while 3 or 0 always draws.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return kotlin.Unit.INSTANCE;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1941517409, intValue, -1, "com.solnoza.fhxsjsb.feature.novel.ReaderTopBar.<anonymous>.<anonymous> (NovelScreens.kt:10119)");
        }
        IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Outlined.INSTANCE), "\u8fd4\u56de", SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(20)), this.tint, composer, 432, 0);
        // traceEventEnd runs only if tracing is in progress, matching the guarded start call
        // above.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
            return kotlin.Unit.INSTANCE;
        }
        return kotlin.Unit.INSTANCE;
    }
    public BackIconComposable(long tint) {
        this.tint = tint;
    }
}
