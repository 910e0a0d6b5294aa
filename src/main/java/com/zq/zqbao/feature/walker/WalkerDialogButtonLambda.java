/*
 * Draws one of four TextButtons for the walker screen, chosen by the variant fixed at
 * construction: 0 points at dismissWechatBindDialogAndFallback, 1 at
 * confirmMotionPermissionRequest, 2 at dismissMotionPermissionRequest, and any other value at
 * startWechatBind. Each branch keeps its click handler in the composition, so the same handler
 * object is reused across recompositions until a different WalkerViewModel instance arrives. Every
 * branch runs the same sequence: a skip check, an optional trace start, the remembered handler, a
 * TextButton with a label from WalkerComposableSingletons, the trace end, and a return of L4.z.a.
 */
package com.zq.zqbao.feature.walker;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import ad.callback.ActionReference;

public final class WalkerDialogButtonLambda implements Function2 {

    /**
     * Chooses the branch in invoke; any value other than 0, 1 or 2 takes the default branch.
     */
    public final int variant;

    /**
     * Serves both as the target of every click handler and as the key whose change forces a new
     * handler.
     */
    public final WalkerViewModel viewModel;

    public WalkerDialogButtonLambda(WalkerViewModel walkerViewModel, int i2) {
        this.variant = i2;
        this.viewModel = walkerViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (variant) {
            case 0:
                Composer composer = (Composer) obj;
                int iIntValue = ((Number) obj2).intValue();
                // Drawing is skipped only when the low two bits of the changed value equal 2 and
                // the composer allows skipping. For example, 6 (6 & 3 = 2) can skip, while 7 (7 &
                // 3 = 3) always draws.
                if ((iIntValue & 3) != 2 || !composer.getSkipping()) {
                    // Trace events are emitted only while a trace is in progress, and each start
                    // is matched by traceEventEnd after the button.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1326964518, iIntValue, -1, "com.zq.zqbao.feature.walker.WalkerScreen.<anonymous> (WalkerScreen.kt:126)");
                    }
                    // Brackets the remembered handler in its own replace group; startReplaceGroup
                    // and endReplaceGroup must stay paired on every path through this branch.
                    composer.startReplaceGroup(-1273564657);
                    boolean zChangedInstance = composer.changedInstance(this.viewModel);
                    Object objRememberedValue = composer.rememberedValue();
                    // A new handler is built on first composition, while the slot still holds
                    // Composer.Companion.getEmpty(), or when changedInstance saw another view
                    // model. Otherwise the stored one is reused.
                    if (zChangedInstance || objRememberedValue == Composer.Companion.getEmpty()) {
                        objRememberedValue = new ActionReference(0, this.viewModel, WalkerViewModel.class, "dismissWechatBindDialogAndFallback", "dismissWechatBindDialogAndFallback()V", 0, 25);
                        // Saves the handler so the next composition finds it through
                        // rememberedValue.
                        composer.updateRememberedValue(objRememberedValue);
                    }
                    composer.endReplaceGroup();
                    // The stored value is cast to Function0 as onClick. The label is
                    // WalkerComposableSingletons.dismissWechatBindLabel, and the remaining
                    // parameters are passed as null or false with the given flag values.
                    ButtonKt.TextButton((Function0) objRememberedValue, null, false, null, null, null, null, null, null, (Function3) WalkerComposableSingletons.dismissWechatBindLabel, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Nothing relevant changed and skipping is allowed, so the group is skipped
                    // and the earlier output is kept.
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int iIntValue2 = ((Number) obj2).intValue();
                if ((iIntValue2 & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1696951795, iIntValue2, -1, "com.zq.zqbao.feature.walker.WalkerScreen.<anonymous> (WalkerScreen.kt:147)");
                    }
                    composer2.startReplaceGroup(-1273543317);
                    boolean zChangedInstance2 = composer2.changedInstance(this.viewModel);
                    Object objRememberedValue2 = composer2.rememberedValue();
                    if (zChangedInstance2 || objRememberedValue2 == Composer.Companion.getEmpty()) {
                        // Same steps as case 0, bound to confirmMotionPermissionRequest.
                        objRememberedValue2 = new ActionReference(0, this.viewModel, WalkerViewModel.class, "confirmMotionPermissionRequest", "confirmMotionPermissionRequest()V", 0, 27);
                        composer2.updateRememberedValue(objRememberedValue2);
                    }
                    composer2.endReplaceGroup();
                    ButtonKt.TextButton((Function0) objRememberedValue2, null, false, null, null, null, null, null, null, (Function3) WalkerComposableSingletons.confirmMotionPermissionLabel, composer2, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                int iIntValue3 = ((Number) obj2).intValue();
                if ((iIntValue3 & 3) != 2 || !composer3.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1852932337, iIntValue3, -1, "com.zq.zqbao.feature.walker.WalkerScreen.<anonymous> (WalkerScreen.kt:155)");
                    }
                    composer3.startReplaceGroup(-1273534485);
                    boolean zChangedInstance3 = composer3.changedInstance(this.viewModel);
                    Object objRememberedValue3 = composer3.rememberedValue();
                    if (zChangedInstance3 || objRememberedValue3 == Composer.Companion.getEmpty()) {
                        // Same steps again, bound to dismissMotionPermissionRequest.
                        objRememberedValue3 = new ActionReference(0, this.viewModel, WalkerViewModel.class, "dismissMotionPermissionRequest", "dismissMotionPermissionRequest()V", 0, 28);
                        composer3.updateRememberedValue(objRememberedValue3);
                    }
                    composer3.endReplaceGroup();
                    ButtonKt.TextButton((Function0) objRememberedValue3, null, false, null, null, null, null, null, null, (Function3) WalkerComposableSingletons.dismissMotionPermissionLabel, composer3, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) obj;
                int iIntValue4 = ((Number) obj2).intValue();
                if ((iIntValue4 & 3) != 2 || !composer4.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1180132956, iIntValue4, -1, "com.zq.zqbao.feature.walker.WalkerScreen.<anonymous> (WalkerScreen.kt:120)");
                    }
                    composer4.startReplaceGroup(-1273572228);
                    boolean zChangedInstance4 = composer4.changedInstance(this.viewModel);
                    Object objRememberedValue4 = composer4.rememberedValue();
                    if (zChangedInstance4 || objRememberedValue4 == Composer.Companion.getEmpty()) {
                        // Unlike the other branches, this builds an AwaitInterstitialContinuation
                        // with the same argument layout, aimed at startWechatBind. It must still
                        // be a Function0, or the cast below throws ClassCastException.
                        objRememberedValue4 = new AwaitInterstitialContinuation(0, this.viewModel, WalkerViewModel.class, "startWechatBind", "startWechatBind()V", 0, 0);
                        composer4.updateRememberedValue(objRememberedValue4);
                    }
                    composer4.endReplaceGroup();
                    ButtonKt.TextButton((Function0) objRememberedValue4, null, false, null, null, null, null, null, null, (Function3) WalkerComposableSingletons.startWechatBindLabel, composer4, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer4.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
