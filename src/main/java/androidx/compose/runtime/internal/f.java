/*
 * Holds eight arguments, changed flags and a kind, and replays a composable call when invoked with
 * a Composer and an Integer. Kind 0 re-invokes the ComposableLambdaImpl stored in v with the other
 * stored values and updateChangedFlags(u) | 1. Kind 1 treats them as agent-home data, a user and
 * six Function0 callbacks. Any other kind treats them as an eat UI state followed by Function0
 * and Function1 callbacks. The caller must pair each kind with arguments of matching types, since
 * the casts happen only here.
 */
package androidx.compose.runtime.internal;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zq.zqbao.data.local.db.entity.UserEntity;
import com.zq.zqbao.data.remote.model.AgentHomeResponse;
import com.zq.zqbao.feature.agent.AgentScreens;
import com.zq.zqbao.feature.eat.EatScreens2;
import com.zq.zqbao.feature.eat.EatUiStateCopier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class f implements Function2 {
    // Selects which composable body invoke runs.
    public final int n;
    /**
     * Position matters: v is always the first parameter of the call and C the eighth, whichever
     * body runs.
     */
    public final Object v;
    public final Object w;
    public final Object x;
    public final Object y;
    public final Object z_2;
    public final Object A;
    public final Object B;
    public final Object C;
    // Changed flags passed on to the composable.
    public final int u;

    public f(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, Object seventh, Object eighth, int changed, int kind) {
        this.n = kind;
        this.v = first;
        this.w = second;
        this.x = third;
        this.y = fourth;
        this.z_2 = fifth;
        this.A = sixth;
        this.B = seventh;
        this.C = eighth;
        this.u = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.n;
        Composer composer = (Composer) p1;
        int intValue = ((Integer) p2).intValue();
        switch (kind) {
            case 0:
                ((ComposableLambdaImpl) this.v).invoke(this.w, this.x, this.y, this.z_2, this.A, this.B, this.C, composer, RecomposeScopeImplKt.updateChangedFlags(this.u) | 1);
                return Unit.INSTANCE;
            case 1:
                ((Integer) p2).intValue();
                // The composable gets updateChangedFlags of the stored flags with the lowest bit
                // set, not the incoming int, so a stored 0 becomes 1.
                AgentScreens.AgentHomeContent((AgentHomeResponse) this.v, (UserEntity) this.w, (Function0) this.x, (Function0) this.y, (Function0) this.z_2, (Function0) this.A, (Function0) this.B, (Function0) this.C, composer, RecomposeScopeImplKt.updateChangedFlags(this.u | 1));
                return Unit.INSTANCE;
            default:
                ((Integer) p2).intValue();
                EatScreens2.EatUiContent((EatUiStateCopier) this.v, (Function0) this.w, (Function1) this.x, (Function0) this.y, (Function0) this.z_2, (Function0) this.A, (Function0) this.B, (Function0) this.C, composer, RecomposeScopeImplKt.updateChangedFlags(this.u | 1));
                return Unit.INSTANCE;
        }
    }
}
