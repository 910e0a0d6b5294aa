/*
 * Adapts one stored argument and a changed-flags value into a (Composer, Integer) callback that
 * the Compose runtime can invoke to re-run a composable. The constructor fixes the kind, and each
 * invoke switches on it. Kinds 1 to 7, and every other value, call one content function with the
 * stored object and derived flags. No field changes after construction, so one instance can be invoked any number of
 * times.
 */
package androidx.compose.runtime;

import kotlin.Unit;

import com.zq.zqbao.data.remote.model.AgentDailyIncomeSummary;
import com.zq.zqbao.data.remote.model.AgentInvitationStats;
import com.zq.zqbao.data.remote.model.AgentPromotionRecord;
import com.zq.zqbao.feature.agent.AgentScreens;
import com.zq.zqbao.feature.caipumine.CaipuScreens;
import com.zq.zqbao.feature.eat.EatScreens2;
import com.zq.zqbao.feature.eat.EatItemState;
import com.zq.zqbao.feature.fuli.FuliState;
import com.zq.zqbao.feature.fuli.WelfareListScreen;
import com.zq.zqbao.feature.fuli.FuliDetail;
import com.zq.zqbao.feature.fuli.FuliBrushKt;
import com.zq.zqbao.feature.fuli.FuliItem2;

import kotlin.jvm.functions.Function2;

public final class f implements Function2 {
    // Selects which composable body invoke runs.
    public final int n;
    /**
     * The single argument for the chosen body. It is cast only in invoke, so a value that does not
     * fit the kind fails there with a ClassCastException, not in the constructor.
     */
    public final Object v;
    // Changed flags passed on to the composable.
    public final int u;

    public f(Object target, int changed, int kind) {
        this.n = kind;
        this.v = target;
        this.u = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.n;
        Composer composer = (Composer) p1;
        // p1 must be a Composer and p2 a non-null Integer; the int itself is not forwarded.
        ((Integer) p2).intValue();
        switch (kind) {
            case 1:
                ((Integer) p2).intValue();
                // OR-ing 1 sets the lowest bit of the stored flags before updateChangedFlags
                // processes them, so a stored 4 becomes 5; the incoming int is not used here.
                AgentScreens.PromotionRecordContent((AgentPromotionRecord) this.v, composer, RecomposeScopeImplKt.updateChangedFlags(this.u | 1));
                return Unit.INSTANCE;
            case 2:
                ((Integer) p2).intValue();
                AgentScreens.InvitationStatsContent((AgentInvitationStats) this.v, composer, RecomposeScopeImplKt.updateChangedFlags(this.u | 1));
                return Unit.INSTANCE;
            case 3:
                ((Integer) p2).intValue();
                AgentScreens.DailyIncomeSummaryContent((AgentDailyIncomeSummary) this.v, composer, RecomposeScopeImplKt.updateChangedFlags(this.u | 1));
                return Unit.INSTANCE;
            case 4:
                ((Integer) p2).intValue();
                CaipuScreens.MineCommonToolContent((com.zq.zqbao.feature.caipumine.MineCommonTool) this.v, composer, RecomposeScopeImplKt.updateChangedFlags(this.u | 1));
                return Unit.INSTANCE;
            case 5:
                ((Integer) p2).intValue();
                EatScreens2.EatItemContent((EatItemState) this.v, composer, RecomposeScopeImplKt.updateChangedFlags(this.u | 1));
                return Unit.INSTANCE;
            case 6:
                ((Integer) p2).intValue();
                FuliBrushKt.FuliStateContent((FuliState) this.v, composer, RecomposeScopeImplKt.updateChangedFlags(this.u | 1));
                return Unit.INSTANCE;
            case 7:
                ((Integer) p2).intValue();
                WelfareListScreen.FuliItemContent((FuliItem2) this.v, composer, RecomposeScopeImplKt.updateChangedFlags(this.u | 1));
                return Unit.INSTANCE;
            // Any kind other than 0 to 7, including negative ones, lands here and renders the
            // detail content.
            default:
                ((Integer) p2).intValue();
                WelfareListScreen.FuliDetailContent((FuliDetail) this.v, composer, RecomposeScopeImplKt.updateChangedFlags(this.u | 1));
                return Unit.INSTANCE;
        }
    }
}
