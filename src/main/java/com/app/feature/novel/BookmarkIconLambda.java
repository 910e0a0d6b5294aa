/*
 * Draws a 14 dp outlined bookmark-added icon in the color passed in, as a singleton lambda that
 * takes the color, the Composer and the changed flags. It works out whether the color changed and
 * skips when it may. Otherwise it emits the icon inside optional trace events.
 */
package com.app.feature.novel;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.BookmarkAddedKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.Dp;

import kotlin.jvm.functions.Function3;

public final class BookmarkIconLambda implements Function3 {
    public static final BookmarkIconLambda INSTANCE = new BookmarkIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        long it = ((Color) obj).unbox_impl();
        Composer $composer = (Composer) obj2;
        int $changed = ((Number) obj3).intValue();
        // Bits 1 and 2 both clear mean the caller did not know the color's state; composer.changed
        // then records 4 for changed or 2 for the same.
        if (($changed & 6) == 0) {
            $changed |= $composer.changed(it) ? 4 : 2;
        }
        // Skips the body when the color is unchanged and the composer allows skipping.
        if (($changed & 19) != 18 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(920444044, $changed, -1, "com.solnoza.fhxsjsb.feature.novel.ComposableSingletons$NovelScreensKt.lambda-8.<anonymous> (NovelScreens.kt:2652)");
            }
            // The color's state bits move from 1 to 3 up to 10 to 12 (mask 7168) to fill the tint
            // slot, and 432 marks the null description and the fixed-size modifier as static.
            IconKt.Icon_ww6aTOc(BookmarkAddedKt.getBookmarkAdded(Icons.Outlined.INSTANCE), null, SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(14)), it, $composer, ($changed << 9) & 7168 | 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            return kotlin.Unit.INSTANCE;
        }
        $composer.skipToGroupEnd();
        return kotlin.Unit.INSTANCE;
    }
}
