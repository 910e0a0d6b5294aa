/*
 * Draws a 22 dp outlined back arrow with a fixed tint and the content description "返回" (Back), as
 * one shared composable lambda. Compose calls it with a Composer and the changed flags, and it
 * returns Unit.
 */
package com.app.feature.novel;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.outlined.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BackArrowIcon implements Function2 {
    /**
     * The lambda holds no state, so one shared instance serves every call site.
     */
    public static final BackArrowIcon INSTANCE = new BackArrowIcon();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // When the low two bits equal 2, no input changed. If the composer can also skip, the
        // arrow drawn last time is kept and nothing below runs.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace start and end run only while a composition trace is being recorded, and they
            // must stay paired around the drawing.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1204807197, changed, -1, "com.solnoza.fhxsjsb.feature.novel.ComposableSingletons$NovelScreensKt.lambda-12.<anonymous> (NovelScreens.kt:3864)");
            }
            // The auto-mirrored variant flips direction in right-to-left layouts.
            ImageVector arrowBack = ArrowBackKt.getArrowBack(Icons.AutoMirrored.Outlined.INSTANCE);
            // Unlike the other icons here, the tint is a literal color and not a NovelColors
            // value.
            long color = ColorKt.Color(4280164388L);
            IconKt.Icon_ww6aTOc(arrowBack, "返回", SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(22)), color, composer, 3504, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
