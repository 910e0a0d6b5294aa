/*
 * Restarts one of two card composables with the same captured arguments when Compose asks for
 * recomposition. $id picks the target, and $book is cast to that target's item type.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zq.zqbao.data.remote.model.AgentPrivilegeItem;
import com.zq.zqbao.feature.agent.AgentScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BookCoverUpdater implements Function2 {
    public final int $id;
    public final int $$changed;
    public final float $modifier;
    public final Object $book;
    public final float $onClick;
    public final float $width;

    /**
     * The floats map to $width, $onClick and $modifier in that order. These names don't describe
     * the float values they hold, so go by position. $id is the last argument.
     */
    public BookCoverUpdater(Object obj, float f, float f2, float f3, int i, int i2) {
        this.$id = i2;
        this.$book = obj;
        this.$width = f;
        this.$onClick = f2;
        this.$modifier = f3;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // 0 renders BookCover. Any other value falls to the default branch and renders
        // privilegeCard, so the $book object must be an AgentPrivilegeItem in that case or the
        // cast throws.
        switch (this.$id) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // ORing in bit 1 before updateChangedFlags follows the Compose restart convention,
                // so the repeated call does not reuse the caller's skip decision. The Integer
                // argument is read but ignored.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                NovelScreensKt.BookCover((BookItem) this.$book, this.$width, this.$onClick, this.$modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                AgentScreens.privilegeCard((AgentPrivilegeItem) this.$book, this.$width, this.$onClick, this.$modifier, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
