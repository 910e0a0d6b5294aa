/*
 * A shared composable body that draws the title for choosing an image source. The text uses
 * FeedbackScreens.titleColor, 17 sp and weight W600. It follows the usual skip check and the
 * guarded trace section. INSTANCE is the single object that callers reuse across recompositions.
 */
package com.zq.zqbao.feature.feedback;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.jvm.functions.Function2;

public final class SourceLabelComposable implements Function2 {
    public static final SourceLabelComposable INSTANCE = new SourceLabelComposable();

    public SourceLabelComposable() {
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        Composer composer2 = (Composer) composer;
        int intValue = ((Number) num).intValue();
        // The body is skipped only when the low two flag bits equal 2 and the composer also allows
        // skipping; otherwise the title is drawn again.
        if ((intValue & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-125226655, intValue, -1, "com.zq.zqbao.feature.feedback.ComposableSingletons$FeedbackScreensKt.lambda-6.<anonymous> (FeedbackScreens.kt:1514)");
            }
            // Unlike the Text calls in FeedbackComposableLambda, this one sets color, size and
            // weight and passes null for the font family.
            TextKt.Text__4IGK_g("选择图片来源", null, FeedbackScreens.titleColor, TextUnitKt.getSp(17), null, FontWeight.Companion.getW600(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 200070, 0, 131026);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
