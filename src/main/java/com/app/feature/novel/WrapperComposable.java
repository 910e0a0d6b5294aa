/*
 * Reruns one of four composables, chosen by classId: a section header, a feedback title bar, a
 * benefit item block or a remote image. Two strings, two Object slots and two ints are captured,
 * and each branch casts the Object slots to the types its target takes. A Compose recompose scope
 * calls invoke with a Composer to redraw. The three constructors decide which slots hold what, so
 * the constructor used must match the branch classId selects.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

import com.zq.zqbao.feature.feedback.FeedbackScreensKt;
import com.zq.zqbao.feature.fuli.FuliBlockKt;
import com.zq.zqbao.feature.fuli.FuliCardKt;
import com.zq.zqbao.feature.fuli.FuliItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class WrapperComposable implements Function2 {
    /**
     * The values handled are 0, 1 and 2; any other value falls through to remoteImage.
     */
    public final int classId;
    public final String $title$inlined;
    public final Object $extra;
    public final String $subtitle$inlined;
    public final int $$changed;
    public final Object $action;
    public final int $$changed1;

    /**
     * This constructor always sets classId 2. The int i lands in $$changed and i2 in $$changed1,
     * the pair that branch 2 reads with swapped roles.
     */
    public WrapperComposable(String str, FuliItem fuliItem, String str2, int i, Function0 function0, int i2) {
        this.classId = 2;
        this.$title$inlined = str;
        this.$extra = fuliItem;
        this.$subtitle$inlined = str2;
        this.$$changed = i;
        this.$action = function0;
        this.$$changed1 = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int updateChangedFlags;
        // $extra and $action are cast inside each branch. A value of the wrong type for the chosen
        // branch fails with ClassCastException when invoke runs, not when the object is built.
        switch (this.classId) {
            case 0:
                ((Integer) obj2).getClass();
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // For classId 0, $extra must be a String and $action a Function0. $$changed
                // supplies the flags and $$changed1 goes in as the last int.
                NovelScreensKt.sectionHeader(this.$title$inlined, this.$subtitle$inlined, (String) this.$extra, (Function0) this.$action, (Composer) obj, updateChangedFlags, this.$$changed1);
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj2).getClass();
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // For classId 1, both $action and $extra are Function0 and are passed in
                // titleBar's order: the first callback comes before the second string.
                FeedbackScreensKt.titleBar(this.$title$inlined, (Function0) this.$action, this.$subtitle$inlined, (Function0) this.$extra, (Composer) obj, updateChangedFlags, this.$$changed1);
                return Unit.INSTANCE;
            case 2:
                ((Integer) obj2).getClass();
                // Branch 2 reverses the int roles: $$changed1 becomes the forced flags, and
                // $$changed is passed to itemBlock as a plain int argument.
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1 | 1);
                FuliBlockKt.itemBlock(this.$title$inlined, (FuliItem) this.$extra, this.$subtitle$inlined, this.$$changed, (Function0) this.$action, (Composer) obj, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).getClass();
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // The default branch needs $extra to be a Modifier and $action a ContentScale.
                // $$changed gives the flags and $$changed1 the last int.
                FuliCardKt.remoteImage(this.$title$inlined, this.$subtitle$inlined, (Modifier) this.$extra, (ContentScale) this.$action, (Composer) obj, updateChangedFlags, this.$$changed1);
                return Unit.INSTANCE;
        }
    }

    /**
     * This general constructor takes classId as its last argument. It is used for branch 0 and the
     * remoteImage default, where the Object slots hold a String and Function0, or a Modifier and
     * ContentScale.
     */
    public WrapperComposable(String str, String str2, Object obj, Object obj2, int i, int i2, int i3) {
        this.classId = i3;
        this.$title$inlined = str;
        this.$subtitle$inlined = str2;
        this.$extra = obj;
        this.$action = obj2;
        this.$$changed = i;
        this.$$changed1 = i2;
    }

    /**
     * This constructor fixes classId 1 and stores the two callbacks in $action and $extra in the
     * order titleBar expects them.
     */
    public WrapperComposable(String str, Function0 function0, String str2, Function0 function02, int i, int i2) {
        this.classId = 1;
        this.$title$inlined = str;
        this.$action = function0;
        this.$subtitle$inlined = str2;
        this.$extra = function02;
        this.$$changed = i;
        this.$$changed1 = i2;
    }
}
