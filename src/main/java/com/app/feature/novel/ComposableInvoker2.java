/*
 * Replays one of eleven composable calls when Compose invokes it with a composer and a changed
 * value. The kind chosen at construction selects the target function in invoke, and the three
 * Object fields plus flag are cast to that target's parameter types. A kind paired with the wrong
 * objects therefore fails with ClassCastException only when invoke runs, not at construction.
 * Every branch checks that the incoming changed argument is an Integer but otherwise ignores it,
 * and instead forwards the stored changedBits with its low bit set through updateChangedFlags. The
 * three constructors store the same fields and differ only in argument order.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.zq.zqbao.data.remote.model.CashWithdrawPaymentMethod;
import com.zq.zqbao.data.remote.model.FuliHeader;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableInvoker2 implements Function2  {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean flag;
    /**
     * Flags captured from the original call; each branch ORs in 1 before updateChangedFlags, so
     * stored bits 0b100 are passed on as 0b101 and bit 0 is always set.
     */
    public final int changedBits;

    /**
     * Stores the values as given; kind comes last here and in both other constructors, and the
     * objects must match the casts of the branch that kind selects.
     */
    public ComposableInvoker2(Object first, Object second, Object third, boolean flag, int changedBits, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.flag = flag;
        this.changedBits = changedBits;
    }
    @Override
    public final Object invoke(Object composerObject, Object changed) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerObject;
                ((Integer) changed).getClass();
                // Kind 0: first is ReaderSettings, second and third are Function1 callbacks, and
                // flag is the fourth argument.
                NovelScreenComponents.readerSettingsPanel((ReaderSettings) this.first, (Function1) this.second, (Function1) this.third, this.flag, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return kotlin.Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerObject;
                ((Integer) changed).getClass();
                NovelScreenComponents.bookshelfMetricPill((String) this.first, (String) this.second, this.flag, (Modifier) this.third, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return kotlin.Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) composerObject;
                ((Integer) changed).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                AnswerCoinRewardEffectUpdater ratio = (AnswerCoinRewardEffectUpdater) this.first;
                Function0 onClick = (Function0) this.second;
                Modifier modifier = (Modifier) this.third;
                final boolean selected = this.flag;
                // Kind 2 passes flag second, ahead of the Function0 from second and the Modifier
                // from third, so the call order differs from the field order.
                NovelScreenComponents.bookshelfTabText(ratio, selected, onClick, modifier, composer3, updateChangedFlags);
                return kotlin.Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) composerObject;
                ((Integer) changed).getClass();
                // Kind 3 reads the Modifier from second and the Function0 from third, with flag
                // right after the payment method.
                com.zq.zqbao.feature.agent.AgentScreens.paymentMethodOption((CashWithdrawPaymentMethod) this.first, this.flag, (Modifier) this.second, (Function0) this.third, composer4, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return kotlin.Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) composerObject;
                ((Integer) changed).intValue();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                com.zq.zqbao.feature.food.FoodDefaults.foodItemRow((com.zq.zqbao.feature.food.FoodItemState) this.first, (String) this.second, this.flag, (Function0) this.third, composer5, updateChangedFlags3);
                return kotlin.Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) composerObject;
                ((Integer) changed).getClass();
                com.zq.zqbao.feature.food.FoodDefaults.foodOptionsPanel((Function0) this.first, this.flag, (Function1) this.second, (com.zq.zqbao.feature.food.FoodRepository) this.third, composer6, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return kotlin.Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) composerObject;
                ((Integer) changed).getClass();
                com.zq.zqbao.feature.food.FoodDefaults.foodItemCard((com.zq.zqbao.feature.food.FoodItemState) this.first, (Function0) this.second, (Modifier) this.third, this.flag, composer7, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return kotlin.Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) composerObject;
                ((Integer) changed).getClass();
                com.zq.zqbao.feature.food.FoodDefaults.foodItemIconLabel((com.zq.zqbao.feature.food.FoodItemState) this.first, (ImageVector) this.second, (String) this.third, this.flag, composer8, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return kotlin.Unit.INSTANCE;
            case 8:
                Composer composer9 = (Composer) composerObject;
                ((Integer) changed).getClass();
                com.zq.zqbao.feature.fuli.FuliCardKt.fuliHeaderCard((FuliHeader) this.first, this.flag, (Function0) this.second, (Function0) this.third, composer9, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return kotlin.Unit.INSTANCE;
            case 9:
                Composer composer10 = (Composer) composerObject;
                ((Integer) changed).getClass();
                com.zq.zqbao.feature.fuli.FuliCardKt.fuliIconLabel((String) this.first, this.flag, (ImageVector) this.second, (Painter) this.third, composer10, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
                return kotlin.Unit.INSTANCE;
            // Any kind other than 0 through 9, negatives included, lands here and expects a
            // WalkerState and two Strings.
            default:
                Composer composer11 = (Composer) composerObject;
                ((Integer) changed).getClass();
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                final com.zq.zqbao.feature.walker.WalkerState walkerState = (com.zq.zqbao.feature.walker.WalkerState) this.first;
                com.zq.zqbao.feature.walker.WalkerComposables.walkerInfoRow(walkerState, (String) this.second, (String) this.third, this.flag, composer11, updateChangedFlags4);
                return kotlin.Unit.INSTANCE;
        }
    }
    /**
     * Flag comes second in this overload; the stored fields are identical, so only the overload
     * Java picks at the call site differs.
     */
    public ComposableInvoker2(Object first, boolean flag, Object second, Object third, int changedBits, int kind) {
        this.kind = kind;
        this.first = first;
        this.flag = flag;
        this.second = second;
        this.third = third;
        this.changedBits = changedBits;
    }
    /**
     * Picked when the second argument is statically a String followed by a boolean, since neither
     * Object form then matches without boxing.
     */
    public ComposableInvoker2(Object first, String second, boolean flag, Object third, int changedBits, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flag = flag;
        this.third = third;
        this.changedBits = changedBits;
    }
}
