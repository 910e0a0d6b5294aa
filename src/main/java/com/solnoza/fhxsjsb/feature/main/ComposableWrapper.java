/*
 * Holds the arguments of one of two composable calls and passes them on when invoked with a
 * Composer. Each constructor fixes mode. The form taking a Long sets mode 1 and calls FuliBlock;
 * the form taking view models and a tracker sets mode 0 and calls
 * CommonHelper.globalFuliPopupHost. Both modes reuse the Object and Function fields, so what each
 * field holds depends on mode, and invoke casts the fields back to the types the chosen call
 * expects.
 */
package com.solnoza.fhxsjsb.feature.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import tracking.EventTracker;
import com.zq.zqbao.feature.fuli.FuliBlockKt;
import com.zq.zqbao.feature.fuli.FuliViewModel;

import app.common.CommonHelper;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableWrapper implements Function2 {
    /**
     * Set only by the constructors, never from an argument; any value other than 0 takes the
     * default branch.
     */
    public final int mode;
    public ComposableWrapper(int changedFlags, int changed, Long fuliId, Function0 onDetail, Function0 onRegister, Function0 onTrigger, boolean isVisible, boolean showDot, boolean showScratch) {
        this.mode = 1;
        // In this form the first int goes to changedFlags1 and the second int to changedFlags2.
        // The Long and the three callbacks fill viewModel, onAction7, onAction8 and onAction21, in
        // that order.
        this.changedFlags = isVisible;
        this.flag = showDot;
        this.flag3 = showScratch;
        this.changedFlags1 = changedFlags;
        this.viewModel = fuliId;
        this.onAction7 = onDetail;
        this.onAction8 = onRegister;
        this.onAction21 = onTrigger;
        this.changedFlags2 = changed;
    }

    public ComposableWrapper(int changedFlags, boolean isVisible, boolean showDot, boolean showScratch, MainViewModel viewModel, FuliViewModel fuliViewModel, EventTracker eventTracker, Function1 onAction, int changedFlags1) {
        this.mode = 0;
        this.changedFlags1 = changedFlags;
        this.changedFlags = isVisible;
        this.flag = showDot;
        this.flag3 = showScratch;
        this.viewModel = viewModel;
        this.onAction7 = fuliViewModel;
        this.onAction8 = eventTracker;
        this.onAction21 = onAction;
        // As in the other constructor, the last int is the flag word used for change tracking.
        this.changedFlags2 = changedFlags1;
    }

    public final boolean changedFlags;
    public final boolean flag;
    public final boolean flag3;
    /**
     * Passed as a plain int argument in both modes: first to globalFuliPopupHost and fourth to
     * FuliBlock. It does not feed change tracking.
     */
    public final int changedFlags1;
    public final Object viewModel;
    public final Object onAction7;
    public final Object onAction8;
    public final Function onAction21;
    /**
     * The only stored value passed to updateChangedFlags, with bit 0 ORed in first, so 6 becomes
     * 7.
     */
    public final int changedFlags2;

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {

        switch (mode) {
            case 0: {

                    Composer composer = (Composer) composerObj;
                    ((Number) changedObj).intValue();
                    // The caller's changed value is discarded in both branches; only the stored
                    // flags drive recomposition.
                    int $changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags2 | 1);
                    CommonHelper.globalFuliPopupHost(changedFlags1, changedFlags, flag, flag3, (MainViewModel) viewModel, (FuliViewModel) onAction7, (EventTracker) onAction8, (Function1) onAction21, composer, $changed);
                    return Unit.INSTANCE;

            }


            default: {

                    Composer composer = (Composer) composerObj;
                    ((Number) changedObj).intValue();
                    int $changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags2 | 1);
                    // Here viewModel holds the Long id, and the three Function slots hold the
                    // detail, register and trigger callbacks.
                    FuliBlockKt.FuliBlock(changedFlags, flag, flag3, changedFlags1, (Long) viewModel, (Function0) onAction7, (Function0) onAction8, (Function0) onAction21, composer, $changed);
                    return Unit.INSTANCE;


            }

        }
    }
}
