/*
 * Restarts readerSettingSwitch with its captured arguments so Compose can redraw that switch by
 * itself. Several field names don't match the types they hold.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NovelIconButtonLambda implements Function2 {
    public final int $$changed;
    public final ImageVector $contentDescription;
    public final boolean $imageVector;
    public final Function0 $onClick;
    public final String $tint;
    public final long $selected;
    public final boolean $enabled;

    /**
     * The image vector goes into $contentDescription, the String into $tint, the first boolean
     * into $imageVector, the long into $selected, and the second boolean into $enabled.
     */
    public NovelIconButtonLambda(ImageVector imageVector, String str, boolean z, long j, boolean z2, Function0 function0, int i) {
        this.$contentDescription = imageVector;
        this.$tint = str;
        this.$imageVector = z;
        this.$selected = j;
        this.$enabled = z2;
        this.$onClick = function0;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The fields are passed back in constructor order, so the names don't matter. Bit 1 is
        // ORed into the flags before updateChangedFlags.
        NovelScreensKt.readerSettingSwitch(this.$contentDescription, this.$tint, this.$imageVector, this.$selected, this.$enabled, this.$onClick, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
