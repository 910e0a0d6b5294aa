/*
 * Restart lambda for the good-books feed ad card: when Compose re-runs the scope it calls
 * NovelGoodBooksFeedAdCard again with the ad data, two strings and two callbacks captured at build
 * time. Both variant branches make the same call, so the variant id has no effect on the output.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class NovelDialogLambda implements Function2 {
    public final int $changed;
    public final int $r8$classId;
    public final FeedAdData $ad;
    public final String $book;
    public final Function3 $onDismissRequest;
    public final Function3 $onLimit;
    public final String $selected;

    /**
     * The sixth argument is the change flags and the seventh is the variant id.
     */
    public NovelDialogLambda(FeedAdData feedAdData, String str, String str2, Function3 function3, Function3 function32, int i, int i2) {
        this.$r8$classId = i2;
        this.$ad = feedAdData;
        this.$book = str;
        this.$selected = str2;
        this.$onDismissRequest = function3;
        this.$onLimit = function32;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The force bit is ORed into the stored flags so the card recomposes rather than
                // skipping; the value of the second argument is never used.
                NovelScreensKt.NovelGoodBooksFeedAdCard(this.$ad, this.$book, this.$selected, this.$onDismissRequest, this.$onLimit, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                NovelScreensKt.NovelGoodBooksFeedAdCard(this.$ad, this.$book, this.$selected, this.$onDismissRequest, this.$onLimit, composer2, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
        }
    }
}
