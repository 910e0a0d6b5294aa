/*
 * Draws a fixed back-arrow icon as a shared composable lambda. It skips work when Compose says
 * nothing changed, and it records trace events only while tracing is active.
 */
package com.app.feature.novel;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.outlined.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.ColorKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* compiled from: NovelScreens.kt */
public final class BackArrowIconLambda implements Function2 {
    /**
     * The lambda captures nothing, so a single shared instance serves every call site.
     */
    public static final BackArrowIconLambda INSTANCE = new BackArrowIconLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the change bits read 2 and the composer is skipping, the previous output is reused
        // and the icon is not redrawn.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The start and end trace calls are each guarded, so they pair up only when tracing is
            // on.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-599777750, intValue, -1, "com.solnoza.fhxsjsb.feature.novel.ComposableSingletons$NovelScreensKt.lambda-33.<anonymous> (NovelScreens.kt:7218)");
            }
            // There is no modifier, so the icon takes the default size. The tint is a fixed packed
            // ARGB color, and the description string is fixed.
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Outlined.INSTANCE), "返回", null, ColorKt.Color(4286675046L), composer, 3120, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
