/*
 * Replays one ToggleRows.ToggleRow call from four saved arguments and a changed mask; invoke
 * passes the composer and a forced copy of the mask, drops its int, and returns Unit.
 */
package app.state;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable 重组回调：以保存的参数重新调用开关行的 Composable 函数。
 */
public final class ToggleLambda implements Function2 {
    public final boolean enabled;

    public final double minValue;

    public final double maxValue;

    public final Function0 onClick;

    public final int changedFlags;


    @Override
    public final Object invoke(Object obj, Object obj2) {
        final Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        double minValue = this.minValue;
        double maxValue = this.maxValue;
        boolean enabled = this.enabled;
        Function0 onClick = this.onClick;
        // The call order differs from the field order: the two doubles come first, then enabled,
        // then the click callback.
        ToggleRows.ToggleRow(minValue, maxValue, enabled, onClick, composer, $dirty);
        return Unit.INSTANCE;
    }

    /**
     * minValue and maxValue are stored without any check on their relative order.
     */
    public ToggleLambda(double minValue, double maxValue, boolean enabled, Function0 onClick, int changedFlags) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }
}
