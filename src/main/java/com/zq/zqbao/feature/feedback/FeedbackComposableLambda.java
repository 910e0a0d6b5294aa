/*
 * Provides five shared composable bodies, selected by switching_field. Cases 0 and 2 show the
 * question asking whether to discard this edit. Cases 1 and 3 show the warning that the entered
 * content has not been submitted and ask whether to leave. Each case follows the same Compose
 * pattern: skip when allowed, open a trace section if tracing is active, draw a Text in
 * AppFonts.appFontFamily, then close the trace. The static instances are built once, so callers
 * reuse one object per body instead of creating lambdas during recomposition.
 */
package com.zq.zqbao.feature.feedback;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function2;

import app.style.AppFonts;

// Each instance renders one of the composable singletons of the feedback screens.
public final class FeedbackComposableLambda implements Function2 {
    /**
     * lambda1 to lambda5 hold switching_field values 0 to 4. lambda5's value 4 matches no numbered
     * case and runs the default branch.
     */
    public static final FeedbackComposableLambda lambda1 = new FeedbackComposableLambda(0);
    public static final FeedbackComposableLambda lambda2 = new FeedbackComposableLambda(1);
    public static final FeedbackComposableLambda lambda3 = new FeedbackComposableLambda(2);
    public static final FeedbackComposableLambda lambda4 = new FeedbackComposableLambda(3);
    public static final FeedbackComposableLambda lambda5 = new FeedbackComposableLambda(4);
    /**
     * Fixed per instance and read on every invoke to pick the body. Any value other than 0 to 3
     * takes the default branch.
     */
    public final int switching_field;

    public FeedbackComposableLambda(int i) {
        this.switching_field = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The second argument is the Compose changed-flags int. It is read through Number, tested
        // for skipping, and handed to traceEventStart unchanged.
        int intValue = ((Number) obj2).intValue();
        switch (this.switching_field) {
            case 0:
                // When the low two bits of the flags equal 2 and the composer reports it may skip,
                // skipToGroupEnd keeps the previous output. The Text call is then not reached at
                // all.
                if ((intValue & 3) == 2) {
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        break;
                    }
                }
                // Start and end are both guarded by isTraceInProgress, so a trace section is
                // opened only when it will also be closed.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1104575241, intValue, -1, "com.zq.zqbao.feature.feedback.ComposableSingletons$FeedbackScreensKt.lambda-1.<anonymous> (FeedbackScreens.kt:415)");
                }
                // Only the text, the font family and the composer vary; every other Text parameter
                // is passed as null, zero or false.
                TextKt.Text__4IGK_g("放弃本次编辑？", null, 0L, 0L, null, null, AppFonts.appFontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131006);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    break;
                }
                break;
            case 1:
                if ((intValue & 3) == 2) {
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        break;
                    }
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-2140522840, intValue, -1, "com.zq.zqbao.feature.feedback.ComposableSingletons$FeedbackScreensKt.lambda-2.<anonymous> (FeedbackScreens.kt:417)");
                }
                // This is the same call as case 0, but with the unsaved-content warning as its
                // text.
                TextKt.Text__4IGK_g("当前填写内容尚未提交，确认离开吗？", null, 0L, 0L, null, null, AppFonts.appFontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131006);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    break;
                }
                break;
            case 2:
                if ((intValue & 3) == 2) {
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        break;
                    }
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1972697643, intValue, -1, "com.zq.zqbao.feature.feedback.ComposableSingletons$FeedbackScreensKt.lambda-3.<anonymous> (FeedbackScreens.kt:862)");
                }
                // Cases 2 and 3 repeat the texts of cases 0 and 1 exactly. Only their trace keys
                // and source locations differ, so each call site is traced separately.
                TextKt.Text__4IGK_g("放弃本次编辑？", null, 0L, 0L, null, null, AppFonts.appFontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131006);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    break;
                }
                break;
            case 3:
                if ((intValue & 3) == 2) {
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        break;
                    }
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1982468204, intValue, -1, "com.zq.zqbao.feature.feedback.ComposableSingletons$FeedbackScreensKt.lambda-4.<anonymous> (FeedbackScreens.kt:864)");
                }
                TextKt.Text__4IGK_g("当前填写内容尚未提交，确认离开吗？", null, 0L, 0L, null, null, AppFonts.appFontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131006);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    break;
                }
                break;
            default:
                if ((intValue & 3) == 2) {
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        break;
                    }
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-946447387, intValue, -1, "com.zq.zqbao.feature.feedback.ComposableSingletons$FeedbackScreensKt.lambda-5.<anonymous> (FeedbackScreens.kt:1547)");
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    break;
                }
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
