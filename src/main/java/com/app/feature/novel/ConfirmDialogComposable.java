/*
 * Packs the arguments of one of three composable calls into one object and makes that call against
 * the Composer passed to invoke. Each constructor fixes mode, and mode decides how the
 * Object-typed fields are cast. Mode 0 draws NovelScreenComponents.confirmDialog, mode 1 draws
 * AgentScreens.agentEntry, and mode 2 draws SleepMainComposables.ctaSection. The field names fit
 * the dialog case, so in the other modes they hold unrelated values; in mode 2, for example, title
 * holds an ActionReference.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zq.zqbao.feature.agent.AgentScreens;
import com.zq.zqbao.feature.sleep.CtaVisualState;
import com.zq.zqbao.feature.sleep.SleepDesignMetrics;
import com.zq.zqbao.feature.sleep.SleepMainComposables;

import ad.callback.ActionReference;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ConfirmDialogComposable implements Function2 {
    public final int mode;
    /**
     * These slots are typed as Object and their real type depends on mode. Reading one with a cast
     * that does not match the mode throws ClassCastException.
     */
    public final Object label;
    public final Object onDismiss;
    public final Object onConfirm;
    public final Object title;
    public final boolean visible;
    public final int flags;

    /**
     * Builds mode 2. The visual state goes into onDismiss, the metrics into onConfirm and the
     * action into title, which is where the default case reads them back.
     */
    public ConfirmDialogComposable(String label, CtaVisualState state, boolean visible, SleepDesignMetrics metrics, ActionReference action, int flags) {
        this.mode = 2;
        this.label = label;
        this.onDismiss = state;
        this.visible = visible;
        this.onConfirm = metrics;
        this.title = action;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (mode) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // Mode 0 reads label as a BookItem and the three Object slots as Function0
                // callbacks. visible goes first here, to match the dialog's parameter order.
                NovelScreenComponents.confirmDialog(this.visible, (BookItem) this.label, (Function0) this.onDismiss, (Function0) this.onConfirm, (Function0) this.title, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                // Mode 1 takes both strings from label and title and the two callbacks from
                // onDismiss and onConfirm, with visible placed last.
                AgentScreens.agentEntry((String) this.label, (Function0) this.onDismiss, (String) this.title, (Function0) this.onConfirm, this.visible, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                SleepMainComposables.ctaSection((String) this.label, (CtaVisualState) this.onDismiss, this.visible, (SleepDesignMetrics) this.onConfirm, (ActionReference) this.title, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Builds mode 1 for agentEntry. Here title holds a String rather than a callback.
     */
    public ConfirmDialogComposable(String label, Function0 onDismiss, String title, Function0 onConfirm, boolean visible, int flags) {
        this.mode = 1;
        this.label = label;
        this.onDismiss = onDismiss;
        this.title = title;
        this.onConfirm = onConfirm;
        this.visible = visible;
        this.flags = flags;
    }

    /**
     * Builds mode 0 for the confirm dialog about a single book.
     */
    public ConfirmDialogComposable(boolean visible, BookItem label, Function0 onDismiss, Function0 onConfirm, Function0 title, int flags) {
        this.mode = 0;
        this.visible = visible;
        this.label = label;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.title = title;
        this.flags = flags;
    }
}
