/*
 * Restart lambda that calls ReaderFeedAdPlaceholder again with the captured boolean and long; the
 * second invoke argument is ignored.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeBooleanLongWrapper implements Function2 {
    public final long color;
    public final int changed;
    public final boolean scale;

    public ComposeBooleanLongWrapper(int i, boolean z, long j) {
        this.scale = z;
        this.color = j;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // ORing 1 into the stored change bits forces the call made again here to recompose rather
        // than skip.
        NovelScreensKt.ReaderFeedAdPlaceholder(this.scale, this.color, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
