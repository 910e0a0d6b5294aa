/*
 * Reruns one of two title composables with a captured text and accent color, chosen by classId. It
 * is built for a Compose recompose scope, which calls invoke with a Composer when the title must
 * be redrawn.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zq.zqbao.feature.fuli.FuliCardKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * One class serves two call targets. classId alone decides which composable runs, and the captured
 * fields are shared by both.
 */
public final class ColoredTextComposable implements Function2 {
    public final int classId;
    public final String $text;
    public final long $accentColor;
    public final int $$changed;

    /**
     * Parameter order differs from field order: flags, then color, then text, then classId last.
     */
    public ColoredTextComposable(int i, long j, String str, int i2) {
        this.classId = i2;
        this.$text = str;
        this.$accentColor = j;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int updateChangedFlags;
        // classId 0 calls homeModuleTitleWithBar, and every other value falls through to
        // accentTitle.
        switch (this.classId) {
            case 0:
                ((Integer) obj2).getClass();
                String str = this.$text;
                long j = this.$accentColor;
                // Setting the lowest bit before updateChangedFlags marks the call as forced, which
                // is what the Compose runtime expects when a scope reruns a composable.
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                NovelScreensKt.homeModuleTitleWithBar(str, j, (Composer) obj, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                String str2 = this.$text;
                long j2 = this.$accentColor;
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                FuliCardKt.accentTitle(str2, j2, (Composer) obj, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
