/*
 * Holds the inputs for the recommended-ranking section and re-runs it when invoked with a Composer
 * and an int, which is the shape Compose uses to redraw a composable. Both kinds make the same
 * call with the stored carousel list, spotlight list, click callback and modifier, so the kind
 * field does not change what is drawn.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NovelListContent implements Function2 {

    /**
     * Changed mask from the first composition, passed on after bit 0 is set.
     */
    public final int completeFlags;
    public final int kind;
    public final List carouselBooks;
    public final List spotlightBooks;
    public final Function1 onBookClick;
    public final Modifier modifier;

    public NovelListContent(List list, List list2, Function1 function1, Modifier modifier, int i, int i2) {
        this.kind = i2;
        this.carouselBooks = list;
        this.spotlightBooks = list2;
        this.onBookClick = function1;
        this.modifier = modifier;
        this.completeFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Case 0 and the default case are identical.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // ORing in 1 sets bit 0 of the changed mask, which the Compose runtime treats as a
                // forced re-run, and updateChangedFlags turns the mask into the form the callee
                // expects.
                int i = RecomposeScopeImplKt.updateChangedFlags(this.completeFlags | 1);
                NovelScreenComponents.RecommendedRankingSection(this.carouselBooks, this.spotlightBooks, this.onBookClick, this.modifier, composer, i);
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                int i2 = RecomposeScopeImplKt.updateChangedFlags(this.completeFlags | 1);
                NovelScreenComponents.RecommendedRankingSection(this.carouselBooks, this.spotlightBooks, this.onBookClick, this.modifier, composer3, i2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
