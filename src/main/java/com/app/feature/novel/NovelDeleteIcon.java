/*
 * Compose singleton lambda that draws the outlined delete icon at 32 dp with a fixed color and no
 * content description. Because it captures nothing, a single shared INSTANCE is used everywhere.
 */
package com.app.feature.novel;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.DeleteKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NovelDeleteIcon implements Function2 {
    /**
     * Shared instance; the lambda holds no state, so there is no need to create more.
     */
    public static final NovelDeleteIcon INSTANCE = new NovelDeleteIcon();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ImageVector imageVector;
        long l;

        Composer composer = (Composer) composerArg;
        int changedFlags = ((Number) changedArg).intValue();
        // When the low two bits equal 2, no input changed, so if the composer allows skipping, the
        // icon is not drawn again.
        if ((changedFlags & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The trace start and end calls are made only while tracing is active.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-477698160, changedFlags, -1, "com.solnoza.fhxsjsb.feature.novel.ComposableSingletons$NovelScreensKt.lambda-27.<anonymous> (NovelScreens.kt:6050)");
            }

            imageVector = DeleteKt.getDelete(Icons.Outlined.INSTANCE);
            l = ColorKt.Color(4294921551L);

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
