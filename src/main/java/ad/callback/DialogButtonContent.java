/*
 * Draws one text button of a dialog as a Compose content lambda, with variant choosing the button
 * and the type that argument is cast to. Variant 0 labels the button with a String argument and
 * passes onClick straight through. Variant 1 treats argument as a Context, and variant 2 or any
 * other value treats it as a MutableState; each of these wraps onClick in a remembered click
 * action. Every branch skips its body when Compose reports nothing changed, brackets the body in
 * optional trace events and returns Unit.
 */
package ad.callback;

import android.content.Context;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.app.feature.novel.NovelComposableCache;
import com.app.feature.novel.StateResetAction;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import theme.CancelAccountClickAction;
import theme.ThemeComposables;

public final class DialogButtonContent
    implements Function2 {
    /**
     * Fixed at construction; it picks the branch in invoke and so the runtime type that argument
     * must have.
     */
    public final int variant;
    /**
     * A String for variant 0, a Context for variant 1, a MutableState otherwise; a mismatched type
     * fails with ClassCastException in invoke.
     */
    public final Object argument;
    public final Function0 onClick;

    /**
     * Always yields variant 0, the button labelled with the given String.
     */
    public DialogButtonContent(String str, Function0 function0) {
        this.variant = 0;
        this.onClick = function0;
        this.argument = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // Compose passes a changed mask, and low bits equal to 2 mean the parameters did
                // not change; together with a skipping composer, the previous output is kept and
                // nothing below runs.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Start and end are guarded by the same check, so a trace section is opened
                    // and closed together or not at all.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                                -819504427,
                                intValue,
                                -1,
                                "com.solnoza.fhxsjsb.RewardedAdLoadFailPromptDialog.<anonymous>"
                                    + " (MainActivity.kt:1556)");
                    }
                    // The label composable is created through rememberComposableLambda, so it is
                    // kept across recompositions, and it wraps DialogButtonLabel built from the
                    // String argument.
                    ComposableLambda label =
                            ComposableLambdaKt.rememberComposableLambda(
                                    -287391726,
                                    true,
                                    new DialogButtonLabel((String) this.argument),
                                    composer,
                                    54);
                    // onClick goes to TextButton unwrapped, unlike the other branches, which pass
                    // a remembered action.
                    ButtonKt.TextButton(
                            this.onClick,
                            null,
                            false,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            (Function3) label,
                            composer,
                            805306368,
                            510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                                -1126029057,
                                intValue2,
                                -1,
                                "com.solnoza.fhxsjsb.feature.theme.CancelAccountDialog.<anonymous> (ThemeSettingsScreen.kt:367)");
                    }
                    // The replace group brackets only the remember logic and must be closed by
                    // endReplaceGroup before TextButton is emitted, or the slot table groups would
                    // be unbalanced.
                    composer2.startReplaceGroup(-1189727944);
                    boolean changedInstance = composer2.changedInstance((Context) this.argument);
                    Function0 function0 = this.onClick;
                    // The click action is rebuilt only when the Context instance or onClick
                    // changed, or when nothing is remembered yet. Example: recomposing with the
                    // same Context and the same onClick makes both checks false and finds a filled
                    // slot, so the earlier CancelAccountClickAction is reused and TextButton
                    // receives the same lambda instance.
                    boolean changed2 = changedInstance | composer2.changed(function0);
                    Object rememberedValue = composer2.rememberedValue();
                    if (changed2 || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue =
                                new CancelAccountClickAction(
                                        (Context) this.argument,
                                        function0,
                                        0
                                );
                        composer2.updateRememberedValue(rememberedValue);
                    }
                    // The remembered value is cast back to Function0, so whatever is stored in
                    // this slot must implement it.
                    Function0 function02 = (Function0) rememberedValue;
                    composer2.endReplaceGroup();
                    ButtonKt.TextButton(
                            function02,
                            null,
                            false,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            (Function3) ThemeComposables.confirmButtonLabel,
                            composer2,
                            805306368,
                            510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;
            // Reached for variant 2 and for any variant other than 0 or 1.
            default:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Number) obj2).intValue();
                if ((intValue3 & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                                -577224512,
                                intValue3,
                                -1,
                                "com.solnoza.fhxsjsb.feature.novel.SearchHistorySection.<anonymous> (NovelScreens.kt:3938)");
                    }
                    composer3.startReplaceGroup(-1982230622);
                    MutableState mutableState = (MutableState) this.argument;
                    // changed compares the MutableState by equality, while variant 1 uses
                    // changedInstance, which compares by identity; a change in either value, or an
                    // empty slot, creates a new StateResetAction.
                    boolean changed3 = composer3.changed(mutableState);
                    Function0 function03 = this.onClick;
                    boolean changed4 = changed3 | composer3.changed(function03);
                    Object rememberedValue2 = composer3.rememberedValue();
                    if (changed4 || rememberedValue2 == Composer.Companion.getEmpty()) {
                        rememberedValue2 =
                                new StateResetAction(function03, mutableState, 2);
                        composer3.updateRememberedValue(rememberedValue2);
                    }
                    Function0 function04 = (Function0) rememberedValue2;
                    composer3.endReplaceGroup();
                    ButtonKt.TextButton(
                            function04,
                            null,
                            false,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            (Function3) NovelComposableCache.searchHistoryButtonLabel,
                            composer3,
                            805306368,
                            510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Lets a caller choose any variant; the two-argument constructor is the shortcut for variant
     * 0.
     */
    public DialogButtonContent(Object argument, Function0 function0, int i) {
        this.variant = i;
        this.argument = argument;
        this.onClick = function0;
    }
}
