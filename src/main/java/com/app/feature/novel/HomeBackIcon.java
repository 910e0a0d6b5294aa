/*
 * Draws a 22 dp outlined back arrow tinted with NovelColors.titleColor and labelled "返回首页" (back
 * to home). It is one shared composable lambda that Compose calls with a Composer and the changed
 * flags.
 */
package com.app.feature.novel;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.outlined.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.unit.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HomeBackIcon implements Function2 {
    /**
     * The lambda keeps no state, so one instance is shared by all call sites.
     */
    public static final HomeBackIcon INSTANCE = new HomeBackIcon();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // A value of 2 in the low two bits means unchanged inputs. Together with a skipping
        // composer, the body is skipped and the earlier output kept.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1046637395, changed, -1, "com.solnoza.fhxsjsb.feature.novel.ComposableSingletons$NovelScreensKt.lambda-19.<anonymous> (NovelScreens.kt:4778)");
            }
            ImageVector arrowBack = ArrowBackKt.getArrowBack(Icons.AutoMirrored.Outlined.INSTANCE);
            // Unlike BackArrowIcon, the tint comes from NovelColors.titleColor, so it follows that
            // shared value.
            long color = NovelColors.titleColor;
            // The size matches the 22 dp of BackArrowIcon. Only the tint and the description
            // differ.
            IconKt.Icon_ww6aTOc(arrowBack, "返回首页", SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(22)), color, composer, 3504, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
