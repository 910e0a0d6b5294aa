/*
 * Captures ten arguments, a changed-flags value and a kind so that a composable call can be
 * replayed later through the (Composer, Integer) callback shape. Kind 0 re-invokes the
 * ComposableLambdaImpl stored first with the other nine stored values and
 * updateChangedFlags(u) | 1; the incoming int is not used. Every other kind casts them, in order,
 * to the parameter types of FoodItemScreen and passes derived flags.
 */
package androidx.compose.runtime.internal;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zq.zqbao.feature.food.FoodItemState;
import com.zq.zqbao.feature.food.FoodDefaults;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class c_2 implements Function2 {
    // Selects which composable body invoke runs.
    public final int n;
    /**
     * Fields v through E hold the arguments in constructor order. invoke casts them by position,
     * so their order must match the target's parameter list for the chosen kind.
     */
    public final Object v;
    public final Object w;
    public final Object x;
    public final Object y;
    public final Object z_2;
    public final Object A;
    public final Object B;
    public final Object C;
    public final Object D;
    public final Object E;
    // Changed flags passed on to the composable.
    public final int u;

    public c_2(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, Object seventh, Object eighth, Object ninth, Object tenth, int changed, int kind) {
        this.n = kind;
        this.v = first;
        this.w = second;
        this.x = third;
        this.y = fourth;
        this.z_2 = fifth;
        this.A = sixth;
        this.B = seventh;
        this.C = eighth;
        this.D = ninth;
        this.E = tenth;
        this.u = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.n;
        Composer composer = (Composer) p1;
        int intValue = ((Integer) p2).intValue();
        switch (kind) {
            case 0:
                ((ComposableLambdaImpl) this.v).invoke(this.w, this.x, this.y, this.z_2, this.A, this.B, this.C, this.D, this.E, composer, RecomposeScopeImplKt.updateChangedFlags(this.u) | 1);
                return Unit.INSTANCE;
            default:
                ((Integer) p2).intValue();
                // updateChangedFlags receives the stored flags with bit 0 set, so 2 becomes 3; the
                // incoming int is not used in this branch.
                FoodDefaults.FoodItemScreen((FoodItemState) this.v, (String) this.w, (List) this.x, (List) this.y, (List) this.z_2, (Function0) this.A, (Function0) this.B, (Function1) this.C, (Function1) this.D, (Function2) this.E, composer, RecomposeScopeImplKt.updateChangedFlags(this.u | 1));
                return Unit.INSTANCE;
        }
    }
}
