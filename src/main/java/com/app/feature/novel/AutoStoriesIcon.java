/*
 * Composable lambda, reached through its single INSTANCE, that draws the outlined auto-stories
 * icon at 17 dp in a caller-chosen tint. It skips when nothing has changed, and it wraps the
 * drawing in trace markers while tracing is on.
 */
package com.app.feature.novel;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.AutoStoriesKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class AutoStoriesIcon implements Function3 {
    public static final AutoStoriesIcon INSTANCE = new AutoStoriesIcon();

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        long tint = ((Color) o).unbox_impl();
        Composer composer = (Composer) o1;
        int intValue = ((Number) o2).intValue();
        // Empty tint bits (mask 6) mean the caller did not know whether the tint changed, so the
        // composer decides: 4 for changed, 2 for the same.
        if ((intValue & 6) == 0) {
            intValue |= composer.changed(tint) ? 4 : 2;
        }
        // Mask 19 must give 18, which needs bit 0 clear and bits 1 and 4 set. A tint that was just
        // found changed adds 4, not 2, so the icon redraws.
        if ((intValue & 19) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1754221198, intValue, -1, "com.solnoza.fhxsjsb.feature.novel.ComposableSingletons$NovelScreensKt.lambda-4.<anonymous> (NovelScreens.kt:1810)");
            }
            // The tint's change bits are shifted into the Icon's color slot.
            IconKt.Icon_ww6aTOc(AutoStoriesKt.getAutoStories(Icons.Outlined.INSTANCE), null, SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(17)), tint, composer, intValue << 9 & 0x1c00 | 0x1b0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
