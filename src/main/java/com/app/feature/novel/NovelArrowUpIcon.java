/*
 * Compose singleton lambda that draws the outlined keyboard-up-arrow icon at 32 dp with a fixed
 * color and no content description. Because it captures nothing, a single shared INSTANCE is used
 * everywhere.
 */
package com.app.feature.novel;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.KeyboardArrowUpKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NovelArrowUpIcon implements Function2 {
    /**
     * Shared instance; the lambda holds no state, so there is no need to create more.
     */
    public static final NovelArrowUpIcon INSTANCE = new NovelArrowUpIcon();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ImageVector imageVector;
        long l;

        Composer composer = (Composer) composerArg;
        int changedFlags = ((Number) changedArg).intValue();
        // When the low two bits equal 2, no input changed, so if the composer allows skipping, the
        // group is skipped and nothing is drawn again.
        if ((changedFlags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The trace start and end calls are made only while tracing is active, so they cost
            // nothing at other times.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1427465575, changedFlags, -1, "com.solnoza.fhxsjsb.feature.novel.ComposableSingletons$NovelScreensKt.lambda-26.<anonymous> (NovelScreens.kt:6044)");
            }

            imageVector = KeyboardArrowUpKt.getKeyboardArrowUp(Icons.Outlined.INSTANCE);
            l = ColorKt.Color(4281545523L);

            // Null is passed as the content description, and the 3504 flag word is passed to Icon
            // unchanged.
            IconKt.Icon_ww6aTOc(imageVector, null, SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(32)), l, composer, 3504, 0);

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }

        return Unit.INSTANCE;
    }
}
