/*
 * Draws an 18 dp outlined close icon labelled "清空搜索" (clear search), tinted with
 * NovelColors.mutedColor. It is one shared composable lambda that Compose calls with a Composer
 * and the changed flags.
 */
package com.app.feature.novel;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.CloseKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ClearSearchIcon implements Function2 {
    /**
     * The lambda is stateless, so a single instance is reused wherever the icon is placed.
     */
    public static final ClearSearchIcon INSTANCE = new ClearSearchIcon();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // The low two bits equal to 2 mean nothing changed. With a skipping composer, the whole
        // body is bypassed and the previous output stays.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(925852636, changed, -1, "com.solnoza.fhxsjsb.feature.novel.ComposableSingletons$NovelScreensKt.lambda-13.<anonymous> (NovelScreens.kt:3902)");
            }
            ImageVector close = CloseKt.getClose(Icons.Outlined.INSTANCE);
            // The tint is read from NovelColors.mutedColor on each run, so changing that value
            // recolors this icon.
            long color = NovelColors.mutedColor;
            // At 18 dp this icon is smaller than the 22 dp back arrows in this package.
            IconKt.Icon_ww6aTOc(close, "清空搜索", SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(18)), color, composer, 3504, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
