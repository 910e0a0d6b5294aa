/*
 * Captures every argument of one VitalityComposables.VitalityContent call so the same call can be
 * made again through a Function2 that takes a Composer and an Integer. invoke casts and unboxes
 * the Integer it receives but does not use it; the stored changedFlags are used instead.
 */
package com.zq.zqbao.feature.vitality;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class VitalityContentComposable implements Function2 {
    public final List items;
    public final boolean enabled;
    public final boolean expanded;
    public final Function0 onClick;
    public final float width;
    public final float height;
    public final float spacing;
    public final int changedFlags;

    public VitalityContentComposable(List list, boolean z10, boolean z11, Function0 function0, float f10, float f11, float f12, int i2) {
        this.items = list;
        this.enabled = z10;
        this.expanded = z11;
        this.onClick = function0;
        this.width = f10;
        this.height = f11;
        this.spacing = f12;
        this.changedFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Sets the lowest bit of the stored flags before RecomposeScopeImplKt.updateChangedFlags
        // adjusts them, so a stored 4 goes into that call as 5.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        VitalityComposables.VitalityContent(this.items, this.enabled, this.expanded, this.onClick, this.width, this.height, this.spacing, composer, iUpdateChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
