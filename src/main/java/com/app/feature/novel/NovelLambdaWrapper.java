/*
 * Captures the arguments of one showReaderDragPagePreview call so it can be run again with a
 * Composer. Both branches of invoke make the identical call, so kind does not change the result.
 * The captured flags get bit 0 set before updateChangedFlags, which forces the call to run rather
 * than skip.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class NovelLambdaWrapper implements Function2 {
    public final int kind;
    public final ReaderPageUiState currentPage;
    public final ReaderPageUiState targetPage;
    public final ReaderSettings settings;
    public final float dragOffset;
    public final float dragProgress;
    public final Modifier modifier;
    public final int changed;

    /**
     * Note the argument order: changed comes before kind, the reverse of the order in which the
     * fields are declared.
     */
    public NovelLambdaWrapper(ReaderPageUiState readerPageUiState, ReaderPageUiState readerPageUiState2, ReaderSettings readerSettings, float f, float f2, Modifier modifier, int i, int i2) {
        this.kind = i2;
        this.currentPage = readerPageUiState;
        this.targetPage = readerPageUiState2;
        this.settings = readerSettings;
        this.dragOffset = f;
        this.dragProgress = f2;
        this.modifier = modifier;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer $composer = (Composer) obj;
                // ORing in 1 sets the force bit; for example, captured flags of 0 become 1 before
                // updateChangedFlags is applied.
                int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                NovelScreenComponents.showReaderDragPagePreview(this.currentPage, this.targetPage, this.settings, this.dragOffset, this.dragProgress, this.modifier, $composer, $changed);
                return kotlin.Unit.INSTANCE;
            default:
                Composer $composer2 = (Composer) obj;
                int $changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                NovelScreenComponents.showReaderDragPagePreview(this.currentPage, this.targetPage, this.settings, this.dragOffset, this.dragProgress, this.modifier, $composer2, $changed2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
