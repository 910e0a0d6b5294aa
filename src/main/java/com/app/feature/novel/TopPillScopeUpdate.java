/*
 * Runs one of two composables again with stored arguments when invoked with a Composer: TopPill
 * for kind 0 or FuliCard for kind 1. The constructor used picks kind, and the Object field extra
 * holds either the String label or the Modifier. The flags get bit 0 set before updateChangedFlags
 * so the call cannot be skipped.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zq.zqbao.feature.fuli.FuliCardKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TopPillScopeUpdate implements Function2 {
    public final int kind;
    /**
     * The long passed as TopPill's second argument or as FuliCard's first.
     */
    public final long value;
    public final Function0 onClick;
    public final Object extra;
    public final int changed;

    public TopPillScopeUpdate(String str, long j, Function0 function0, int i) {
        this.kind = 0;
        this.extra = str;
        this.value = j;
        this.onClick = function0;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    Composer $composer = (Composer) obj;
                    NovelScreenComponents.TopPill((String) this.extra, this.value, this.onClick, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                    return kotlin.Unit.INSTANCE;
                }
            // Any kind other than 0 reaches this branch and casts extra to Modifier.
            default:
                {
                    Composer $composer = (Composer) obj;
                    FuliCardKt.FuliCard(this.value, this.onClick, (Modifier) this.extra, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                    return kotlin.Unit.INSTANCE;
                }
        }
    }

    public TopPillScopeUpdate(long j, Function0 function0, Modifier modifier, int i) {
        this.kind = 1;
        this.value = j;
        this.onClick = function0;
        this.extra = modifier;
        this.changed = i;
    }
}
