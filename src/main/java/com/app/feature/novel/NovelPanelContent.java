/*
 * Stores a list of items, an action and a select callback, then draws one of several list sections
 * when invoked with a Composer and an int. Kind 0 draws the hot-search section, kind 1 the search
 * history, kinds 2 and 3 the score shelf, and any other kind the recipe card grid. Every section
 * gets the same arguments in the same order: the updated changed mask, the composer, the items,
 * the action and the select callback.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NovelPanelContent implements Function2 {
    public final int kind;
    public final List items;
    public final Function0 onAction;
    public final Function1 onSelect;

    /**
     * Always sets kind 0, so objects built this way always draw the hot-search section.
     */
    public NovelPanelContent(List items, Function0 onAction, Function1 onSelect, int flags) {
        this.kind = 0;
        this.items = items;
        this.onSelect = onSelect;
        this.onAction = onAction;
        this.flags = flags;
    }

    /**
     * Changed mask from the first composition, passed on after bit 0 is set.
     */
    public final int flags;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (kind) {
            case 0:
                // Setting bit 0 with | 1 makes the Compose runtime treat this as a forced re-run.
                NovelScreenComponents.SearchHotSection(RecomposeScopeImplKt.updateChangedFlags(flags | 1), composer, items, onAction, onSelect);
                return kotlin.Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                final int i = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                NovelScreenComponents.SearchHistorySection(i, composer2, items, onAction, onSelect);
                return kotlin.Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                final int i2 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // Kinds 2 and 3 make the same call.
                NovelScreenComponents.ScoreShelf(i2, composer3, items, onAction, onSelect);
                return kotlin.Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Number) obj2).intValue();
                final int i3 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                NovelScreenComponents.ScoreShelf(i3, composer4, items, onAction, onSelect);
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer5 = (Composer) obj;
                ((Number) obj2).intValue();
                final int i4 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                // Any kind above 3 ends up here, so an unexpected value still draws the recipe
                // grid rather than failing.
                com.zq.zqbao.feature.caipu.RecipeCardGridView.RecipeCardGrid(i4, composer5, items, onAction, onSelect);
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Takes the select callback before the action, which is the reverse of the other constructor,
     * and lets the caller choose the kind.
     */
    public NovelPanelContent(List items, Function1 onSelect, Function0 onAction, int flags, int kind) {
        this.kind = kind;
        this.items = items;
        this.onSelect = onSelect;
        this.onAction = onAction;
        this.flags = flags;
    }
}
