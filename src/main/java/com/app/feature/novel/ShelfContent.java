/*
 * Re-runs the static reader page composable with the stored UI state, reader settings, modifier
 * and changed mask. It is invoked with a Composer and an int, and the int is read and thrown away.
 * Both kinds make the same call, so kind does not change what is drawn.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

public final class ShelfContent implements Function2 {

    public final int kind;
    /**
     * Passed on unchanged as the page's state.
     */
    public final ReaderPageUiState uiState;
    /**
     * Despite the field name, it holds the reader settings object that is passed on.
     */
    public final ReaderSettings actions;
    public final Modifier modifier;
    public final int completeChanged;

    public ShelfContent(ReaderPageUiState readerPageUiState, ReaderSettings readerSettings, Modifier modifier, int i2, int i3) {
        this.kind = i3;
        this.uiState = readerPageUiState;
        this.actions = readerSettings;
        this.modifier = modifier;
        // Changed mask from the first composition.
        this.completeChanged = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (kind) {
            case 0:
                // Bit 0 is set before normalizing, and the Compose runtime treats that bit as a
                // forced re-run.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.completeChanged | 1);
                ReaderSettings actions = this.actions;
                Modifier modifier = this.modifier;
                // Arguments go in the order state, settings, modifier, composer, mask.
                NovelScreenComponents.readerStaticPage(uiState, actions, modifier, composer, changed);
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.completeChanged | 1);
                ReaderSettings actions2 = this.actions;
                Modifier modifier2 = this.modifier;
                NovelScreenComponents.readerStaticPage(uiState, actions2, modifier2, composer2, changed2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
