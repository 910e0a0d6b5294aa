/*
 * Draws a back-arrow icon fixed at 20 dp as a shared composable lambda. It follows the same
 * skip-and-trace pattern as the other icon lambdas but uses its own size, tint and description.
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

/* compiled from: NovelScreens.kt */
public final class ReadBackIconLambda implements Function2 {
    /**
     * Nothing is captured, so one static instance is reused everywhere.
     */
    public static final ReadBackIconLambda INSTANCE = new ReadBackIconLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The low two bits equal to 2, together with a skipping composer, mean the inputs are
        // unchanged, so the group is skipped.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1910167139, intValue, -1, "com.solnoza.fhxsjsb.feature.novel.ComposableSingletons$NovelScreensKt.lambda-34.<anonymous> (NovelScreens.kt:10906)");
            }
            // The same AutoMirrored arrow as the other back icon, so it flips for right-to-left
            // layouts.
            ImageVector arrowBack = ArrowBackKt.getArrowBack(Icons.AutoMirrored.Outlined.INSTANCE);
            // A fixed packed ARGB color, different from the other back icon's tint.
            long Color = ColorKt.Color(4286017118L);
            // A 20 dp size modifier is applied here, which the other back icon does not set. The
            // last two ints are the Compose flag arguments.
            IconKt.Icon_ww6aTOc(arrowBack, "返回阅读", SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(20)), Color, composer, 3504, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
