/*
 * One restart lambda shared by four composables, chosen by kind. Each pairs the long value with
 * content, cast to the type the target takes. Kind 0 calls CaipuScreens.MineFeedAd with a
 * Function1, kind 1 calls FuliBrushKt.BrushSurface with a ComposableLambda, and kind 2 calls
 * FuliCardComposablesKt.ClickableCard with a Function0. Any other kind calls
 * FuliCardKt.CardContent with a Modifier.
 */
package com.zq.zqbao.feature.caipumine;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import com.zq.zqbao.feature.fuli.FuliBrushKt;
import com.zq.zqbao.feature.fuli.FuliCardComposablesKt;
import com.zq.zqbao.feature.fuli.FuliCardKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MineComposableWrapper implements Function2 {

    /**
     * content must have the type its kind expects, or invoke throws ClassCastException at the
     * cast.
     */
    public MineComposableWrapper(Object content, int changed, int kind, long value) {
        this.kind = kind;
        this.value = value;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Bit 0 forces the target to run on restart instead of skipping; the changed
                // argument of invoke is not used.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                CaipuScreens.MineFeedAd(this.value, (Function1) this.content, composer, updateChangedFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FuliBrushKt.BrushSurface(this.value, (ComposableLambda) this.content, composer, updateChangedFlags);
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                long value = this.value;
                Function0 onClick = (Function0) this.content;
                // ClickableCard takes the callback first and the long second, the reverse of the
                // other three targets.
                FuliCardComposablesKt.ClickableCard(onClick, value, composer, updateChangedFlags);
                return kotlin.Unit.INSTANCE;
            }
            // Handles kind 3 and any other value not listed.
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FuliCardKt.CardContent(this.value, (Modifier) this.content, composer, updateChangedFlags);
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    public final int changed;
    /**
     * Typed as Object because its real type depends on kind.
     */
    public final Object content;
    public final int kind;
    public final long value;
}
