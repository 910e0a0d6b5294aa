/*
 * Holds a modifier, a width and a long value so one of three block composables can be called again
 * with a Composer and a changed mask. kind 0 calls FuliBlockKt.dividerLine, 1 calls
 * FuliBlockKt.colorBar, and any other value calls QuestionBlockKt.dividerLine. All three get the
 * same arguments in the same order. The second constructor always sets kind to 1, so instances it
 * builds always take the colorBar branch.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zq.zqbao.feature.question.QuestionBlockKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableArgsWrapper implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final float width;
    public final long value;
    public final int flags;

    @Override
    public final Object invoke(Object obj, Object changed) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) changed).intValue();
                // The changed argument is ignored. The stored flags with bit 1 set goes through
                // updateChangedFlags and is passed second, after width and before value, composer
                // and modifier.
                FuliBlockKt.dividerLine(this.width, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.value, composer, this.modifier);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) changed).intValue();
                FuliBlockKt.colorBar(this.width, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.value, composer, this.modifier);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) obj;
                ((Integer) changed).intValue();
                QuestionBlockKt.dividerLine(this.width, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.value, composer2, this.modifier);
                return Unit.INSTANCE;
            }
        }
    }

    public ComposableArgsWrapper(Modifier modifier, float width, long value, int flags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.width = width;
        this.value = value;
        this.flags = flags;
    }

    /**
     * The parameter order differs from the first constructor: value comes before width, and there
     * is no kind parameter.
     */
    public ComposableArgsWrapper(Modifier modifier, long value, float width, int flags) {
        this.kind = 1;
        this.modifier = modifier;
        this.value = value;
        this.width = width;
        this.flags = flags;
    }
}
