/*
 * Uses the same replay pattern as the four-argument variant, but for six captured arguments: v, w,
 * x, y, z_2 and A hold them in constructor order, u holds the changed mask and n picks the target.
 * Case 0 re-invokes the ComposableLambdaImpl stored in v with the five other values and
 * updateChangedFlags(u) | 1. The other cases ignore the int, set the low bit of u, adjust it with
 * updateChangedFlags, call a fixed composable and return Unit.INSTANCE.
 */
package androidx.compose.runtime.internal;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ads2.SelfRenderFeedAdData;

import com.app.feature.novel.NovelReaderFeedAdUiState;
import com.app.feature.novel.NovelScreensKt;
import com.app.feature.novel.ReaderSettings;

import com.zq.zqbao.feature.agent.AgentScreens;
import com.zq.zqbao.feature.agent.AgentStateHolder;
import com.zq.zqbao.feature.food.FoodDefaults;
import com.zq.zqbao.feature.food.FoodItemState;
import com.zq.zqbao.feature.fuli.FuliDialog;
import com.zq.zqbao.feature.fuli.FuliDialogState;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function7;

/**
 * Restart lambda shared by several composables taking six arguments; {@code n} selects
 * which composable is invoked again on recomposition.
 */
public final class p implements Function2 {
    /**
     * Values 0 to 3 pick the explicit cases, and any other value reaches
     * FuliDialog.FuliDialogContent.
     */
    public final int n;
    public final Object v;
    /**
     * Fifth captured argument, set from the constructor's fifth parameter and passed fifth in
     * every call.
     */
    public final Object z_2;
    public final Object y;
    public final int u;
    public final Object w;
    /**
     * Sixth captured argument, always the last value before the Composer.
     */
    public final Object A;
    public final Object x;

    /**
     * changed and caseIndex come after all six objects, with the selector last, so swapping the
     * two ints quietly picks another branch.
     */
    public p(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, int changed, int caseIndex) {
        this.n = caseIndex;
        this.v = first;
        this.w = second;
        this.x = third;
        this.y = fourth;
        this.z_2 = fifth;
        this.A = sixth;
        this.u = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        switch (this.n) {
            case 0: {
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                ((ComposableLambdaImpl) this.v).invoke(this.w, this.x, this.y, this.z_2, this.A, composer, RecomposeScopeImplKt.updateChangedFlags(this.u) | 1);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Here y must be a Function7 and A a Modifier, and the flags are ORed with 1 and
                // adjusted inline before the call.
                NovelScreensKt.ReaderSelfRenderFeedAdPage((NovelReaderFeedAdUiState) this.v, (SelfRenderFeedAdData) this.w, (ReaderSettings) this.x, (Function7) this.y, (Function0) this.z_2, (Modifier) this.A, composer, RecomposeScopeImplKt.updateChangedFlags(this.u | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.u | 1);
                // Five Function0 values in a row precede the AgentStateHolder, so their order is
                // fixed only by the constructor call.
                AgentScreens.AgentScreen((Function0) this.v, (Function0) this.w, (Function0) this.x, (Function0) this.y, (Function0) this.z_2, (AgentStateHolder) this.A, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.u | 1);
                // The three Function1 callbacks arrive in y, z_2 and A in that order, and no cast
                // distinguishes them.
                FoodDefaults.FoodList((FoodItemState) this.v, (List) this.w, (String) this.x, (Function1) this.y, (Function1) this.z_2, (Function1) this.A, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // Catches every n other than 0 to 3, so a wrong selector reaches FuliDialogContent and
            // throws unless v is a FuliDialogState.
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.u | 1);
                // The dialog state comes first, then one Function1 and four Function0 callbacks,
                // all in constructor order.
                FuliDialog.FuliDialogContent((FuliDialogState) this.v, (Function1) this.w, (Function0) this.x, (Function0) this.y, (Function0) this.z_2, (Function0) this.A, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
