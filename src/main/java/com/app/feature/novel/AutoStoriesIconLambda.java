/*
 * Draws a 14 dp outlined auto-stories icon tinted with the color it receives, as a singleton
 * lambda that takes the color, the Composer and the changed flags. It first settles whether the
 * color changed and skips the body when allowed. Otherwise it emits the icon, adding trace events
 * only while tracing is active.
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

import kotlin.jvm.functions.Function3;

public final class AutoStoriesIconLambda implements Function3 {
    public static final AutoStoriesIconLambda INSTANCE = new AutoStoriesIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        long it = ((Color) obj).unbox_impl();
        Composer $composer = (Composer) obj2;
        int $changed = ((Number) obj3).intValue();
        // When the caller left bits 1 and 2 at zero, the color's state is unknown, so the composer
        // is asked directly: 4 marks it changed and 2 marks it unchanged.
        if (($changed & 6) == 0) {
            $changed |= $composer.changed(it) ? 4 : 2;
        }
        // Skips the body when the color is unchanged and the composer allows skipping.
        if (($changed & 19) != 18 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1273461803, $changed, -1, "com.solnoza.fhxsjsb.feature.novel.ComposableSingletons$NovelScreensKt.lambda-7.<anonymous> (NovelScreens.kt:2638)");
            }
            // Shifting left by 9 moves the color's state from bits 1 to 3 into bits 10 to 12 (mask
            // 7168), the tint slot; 432 is 48 plus 384, which marks the null description and the
            // sized modifier as static.
            IconKt.Icon_ww6aTOc(AutoStoriesKt.getAutoStories(Icons.Outlined.INSTANCE), null, SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(14)), it, $composer, ($changed << 9) & 7168 | 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
