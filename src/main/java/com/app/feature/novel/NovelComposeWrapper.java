/*
 * Reruns the detail screen's similar-books section with a captured book, chapter list, reward
 * config and action callback. A Compose recompose scope calls invoke with a Composer whenever the
 * section must be redrawn.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NovelComposeWrapper implements Function2 {
    /**
     * $changed holds the Compose changed flags of the original call. It is forwarded, not read
     * here.
     */
    public final int $changed;
    public final Function1 $onAction;
    public final BookItem $reader;
    public final NovelRewardConfig $settings;
    public final List $chapters;
    /**
     * classId selects a branch in invoke.
     */
    public final int classId;

    /**
     * The constructor takes the flags second to last and classId last, unlike the field order.
     */
    public NovelComposeWrapper(BookItem bookItem, List list, NovelRewardConfig novelRewardConfig, Function1 function1, int i, int i2) {
        this.classId = i2;
        this.$reader = bookItem;
        this.$chapters = list;
        this.$settings = novelRewardConfig;
        this.$onAction = function1;
        this.$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int updateChangedFlags;
        // Both branches call detailSimilarBooks with the same captured values, so classId does not
        // change the result.
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                BookItem bookItem = this.$reader;
                List list = this.$chapters;
                NovelRewardConfig novelRewardConfig = this.$settings;
                // ORing in the lowest bit marks the rerun as forced before updateChangedFlags
                // adjusts the flags for the runtime.
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                NovelScreensKt.detailSimilarBooks(bookItem, list, novelRewardConfig, this.$onAction, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                BookItem bookItem2 = this.$reader;
                List list2 = this.$chapters;
                NovelRewardConfig novelRewardConfig2 = this.$settings;
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                NovelScreensKt.detailSimilarBooks(bookItem2, list2, novelRewardConfig2, this.$onAction, composer2, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
