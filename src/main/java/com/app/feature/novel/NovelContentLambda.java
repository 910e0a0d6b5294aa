/*
 * Restart lambda that re-invokes one of two bookshelf section composables with the arguments
 * captured when it was built. Variant 0 calls bookshelfListSection and any other id calls
 * BookshelfGridSection, both with the same items, seed, flag, key set and callbacks.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NovelContentLambda implements Function2 {
    public final int $changed;
    public final boolean $enabled;
    public final int $r8$classId;
    public final Function1 $onDismiss;
    public final Function1 $onItemClick;
    public final Function1 $onLoad;
    public final Function1 $onRefresh;
    public final Function1 $onSelect;
    public final List $items;
    public final Set $keys;
    public final long $seed;

    /**
     * The tenth argument is the stored change flags and the eleventh is the variant id.
     */
    public NovelContentLambda(List list, long j, Function1 function1, boolean z, Set set, Function1 function12, Function1 function13, Function1 function14, Function1 function15, int i, int i2) {
        this.$r8$classId = i2;
        this.$items = list;
        this.$seed = j;
        this.$onItemClick = function1;
        this.$enabled = z;
        this.$keys = set;
        this.$onSelect = function12;
        this.$onLoad = function13;
        this.$onRefresh = function14;
        this.$onDismiss = function15;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // ORing 1 into the stored flags sets the force bit, so the section recomposes in
                // full when Compose restarts this scope, and updateChangedFlags adjusts the
                // remaining bits for the restart.
                NovelScreensKt.bookshelfListSection(this.$items, this.$seed, this.$onItemClick, this.$enabled, this.$keys, this.$onSelect, this.$onLoad, this.$onRefresh, this.$onDismiss, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                NovelScreensKt.BookshelfGridSection(this.$items, this.$seed, this.$onItemClick, this.$enabled, this.$keys, this.$onSelect, this.$onLoad, this.$onRefresh, this.$onDismiss, composer2, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
