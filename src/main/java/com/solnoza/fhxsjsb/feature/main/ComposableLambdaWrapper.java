/*
 * Captures the arguments for one of three composable calls so that the composable can be invoked
 * again with the same inputs. invoke receives a Composer and a changed value that it does not use.
 * It rebuilds the change flags from the stored ones and, by kind, calls KeepAliveTabPage,
 * FuliCardIndicator or FuliCardIndicatorDefault with the stored boolean and content object.
 */
package com.solnoza.fhxsjsb.feature.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import com.zq.zqbao.feature.fuli.FuliCardKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableLambdaWrapper implements Function2 {
    /**
     * 0 selects KeepAliveTabPage, 1 selects FuliCardIndicator and any other value selects
     * FuliCardIndicatorDefault. content must match that branch's cast (ComposableLambda, Modifier
     * or Modifier.Companion), or invoke throws ClassCastException.
     */
    public final int kind;
    public ComposableLambdaWrapper(int changed, boolean selected, int kindValue, Object contentValue) {
        this.kind = kindValue;
        this.flag = selected;
        this.content =contentValue;
        this.changedFlags = changed;
    }

    public final boolean flag;
    public final Object content;
    public final int changedFlags;


    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        int $changed;
        switch (kind) {
            case 0:
                Composer composer = (Composer) composerObj;
                ((Number) changedObj).intValue();
                // The caller's changed argument is unboxed and discarded. Instead, the stored
                // flags with bit 0 ORed in go through updateChangedFlags; for example, 4 becomes
                // 5. The other branches do the same.
                $changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                MainScreenKt.KeepAliveTabPage(flag, (ComposableLambda) content, composer, $changed);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerObj;
                ((Number) changedObj).intValue();
                $changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                FuliCardKt.FuliCardIndicator(flag, (Modifier) content, composer2, $changed);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) composerObj;
                ((Number) changedObj).intValue();
                $changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                FuliCardKt.FuliCardIndicatorDefault(flag, (Modifier.Companion) content, composer3, $changed);
                return Unit.INSTANCE;
        }
    }
}
