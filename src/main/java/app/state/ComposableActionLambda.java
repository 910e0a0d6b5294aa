/*
 * Redraws one of two composables from saved arguments: kinds 0 and 1 both call AdEvent.AdEventRow
 * with the same arguments, and any other kind calls WelfareListScreen.WelfareListContent. The
 * first constructor takes kind as a parameter, and the second fixes it at 2. Both constructors
 * fill the same untyped slots. invoke casts those slots back according to kind, so the stored kind
 * must agree with what was placed in each slot.
 */
package app.state;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zq.zqbao.feature.fuli.WelfareListScreen;
import com.zq.zqbao.feature.fuli.WelfareListState;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable 重组回调：以保存的参数重新调用对应的 Composable 函数。
 */
public final class ComposableActionLambda implements Function2 {
    public final int kind;

    public final boolean flagOne;

    public final boolean flagTwo;

    /**
     * Holds a String for kinds 0 and 1, or a WelfareListState for the default branch.
     */
    public final Object text;

    /**
     * Holds AdEventRow's Function2 content slot, or a Modifier for the welfare list.
     */
    public final Object content;

    /**
     * Holds a Function0 click handler for the ad row or a Function1 for the welfare list, and
     * invoke casts it to the matching arity.
     */
    public final Function onClick;

    public final int changedFlags;


    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    final Composer composer = (Composer) obj;
                    ((Number) obj2).intValue();
                    // ORing 1 sets the lowest bit so the redrawn call runs instead of being
                    // skipped. For example, a saved mask of 6 becomes 7, and a mask of 7 stays 7.
                    final int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    AdEvent.AdEventRow(this.flagOne, this.flagTwo, (String) this.text, (Function2) this.content, (Function0) this.onClick, composer, $dirty);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    final Composer composer = (Composer) obj;
                    ((Number) obj2).intValue();
                    final int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    AdEvent.AdEventRow(this.flagOne, this.flagTwo, (String) this.text, (Function2) this.content, (Function0) this.onClick, composer, $dirty);
                    return Unit.INSTANCE;
                }
            // Reached by the second constructor's kind 2 and by any kind outside 0 and 1. Here the
            // state comes before the two flags, unlike AdEventRow.
            default:
                {
                    final Composer composer = (Composer) obj;
                    ((Number) obj2).intValue();
                    final int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    WelfareListScreen.WelfareListContent((WelfareListState) this.text, this.flagOne, this.flagTwo, (Modifier) this.content, (Function1) this.onClick, composer, $dirty);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Matches kinds 0 and 1. A larger kind sends invoke to the default branch, where casting a
     * non-null String text to WelfareListState throws ClassCastException.
     */
    public ComposableActionLambda(boolean flagOne, boolean flagTwo, String text, Function2 content, Function0 onClick, int changedFlags, int kind) {
        this.kind = kind; // 分派种类
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        this.text = text;
        this.content = content;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    public ComposableActionLambda(WelfareListState welfareListState, boolean flagOne, boolean flagTwo, Modifier modifier, Function1 onClick, int changedFlags) {
        kind = 2;
        text = welfareListState;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
        content = modifier;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }
}
