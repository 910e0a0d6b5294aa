/*
 * Composable lambda, held in INSTANCE, that paints the outlined bookmark-added icon at 17 dp in
 * the tint it receives, with no content description.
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

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class BookmarkAddedIcon implements Function3 {
    public static final BookmarkAddedIcon INSTANCE = new BookmarkAddedIcon();

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        long tint = ((Color) o).unbox_impl();
        Composer composer = (Composer) o1;
        int i2 = ((Number) o2).intValue();
        // composer.changed is consulted only when the caller supplied no tint bits, and it records
        // 4 or 2.
        if ((i2 & 6) == 0) {
            i2 |= composer.changed(tint) ? 4 : 2;
        }
        // When the tint is unchanged (bit 1), bit 4 is set and bit 0 is clear, the composer may
        // reuse the last output.
        if ((i2 & 19) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(870605225, i2, -1, "com.solnoza.fhxsjsb.feature.novel.ComposableSingletons$NovelScreensKt.lambda-5.<anonymous> (NovelScreens.kt:1811)");
            }
            // The tint's change bits are shifted into the Icon's color slot.
            IconKt.Icon_ww6aTOc(BookmarkAddedKt.getBookmarkAdded(Icons.Outlined.INSTANCE), null, SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(17)), tint, composer, i2 << 9 & 0x1c00 | 0x1b0, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
