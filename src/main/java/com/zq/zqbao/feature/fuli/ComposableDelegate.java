/*
 * Holds three strings and a changed mask so one of three composable content calls can be made
 * again later with only a Composer and a changed mask. kind chooses the target: 0 calls
 * FuliDialog.content, 1 calls WelfareScreen.content, and any other value calls
 * WelfareListScreen.content. Every target gets the same name, type and source.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableDelegate implements Function2 {
    /**
     * Only 0 and 1 have their own branches; every other value takes the default branch.
     */
    public final int kind;
    public final String name;
    public final String type;
    public final String source;
    public final int changedFlags;

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                ((Integer) changed).intValue();
                // The changed argument is unboxed but not used. The stored changedFlags gets its
                // lowest bit set by | 1 and then goes through updateChangedFlags. Example: a
                // stored 6 becomes 7 before that call.
                FuliDialog.content(this.name, this.type, this.source, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                ((Integer) changed).intValue();
                WelfareScreen.content(this.name, this.type, this.source, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                ((Integer) changed).intValue();
                WelfareListScreen.content(this.name, this.type, this.source, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }

    public ComposableDelegate(String name, String type, String source, int changedFlags, int kind) {
        this.kind = kind;
        this.name = name;
        this.type = type;
        this.source = source;
        this.changedFlags = changedFlags;
    }
}
