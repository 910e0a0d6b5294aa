/*
 * Packs seven arguments, changed flags and a kind into a (Composer, Integer) callback that re-runs
 * one composable. Kind 0 re-invokes the ComposableLambdaImpl stored in v with the other stored
 * values and updateChangedFlags(u) | 1. Kind 1 renders the novel input bar, kind 2 a book item,
 * kind 3 a feedback form, kind 4 food item details, and any other kind a food search. Every
 * branch derives its flags from the stored value rather than from the incoming int.
 */
package androidx.compose.runtime.internal;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.focus.FocusRequester;

import com.app.feature.novel.BookItem;
import com.app.feature.novel.NovelScreenComponents;
import com.zq.zqbao.feature.feedback.FeedbackScreens;
import com.zq.zqbao.feature.food.FoodSearchState;
import com.zq.zqbao.feature.food.FoodItemState;
import com.zq.zqbao.feature.food.FoodDefaults;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class h_2 implements Function2 {
    // Selects which composable body invoke runs.
    public final int n;
    /**
     * v to B hold the first to seventh constructor arguments. invoke casts them by position for
     * the kind, so a mismatch throws ClassCastException only when the callback runs.
     */
    public final Object v;
    public final Object w;
    public final Object x;
    public final Object y;
    public final Object z_2;
    public final Object A;
    public final Object B;
    // Changed flags passed on to the composable.
    public final int u;

    public h_2(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, Object seventh, int changed, int kind) {
        this.n = kind;
        this.v = first;
        this.w = second;
        this.x = third;
        this.y = fourth;
        this.z_2 = fifth;
        this.A = sixth;
        this.B = seventh;
        this.u = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int kind = this.n;
        Composer composer = (Composer) p1;
        // Unboxing here throws a NullPointerException or ClassCastException if p2 is not a
        // non-null Integer, before any branch runs.
        int intValue = ((Integer) p2).intValue();
        switch (kind) {
            case 0:
                ((ComposableLambdaImpl) this.v).invoke(this.w, this.x, this.y, this.z_2, this.A, this.B, composer, RecomposeScopeImplKt.updateChangedFlags(this.u) | 1);
                return Unit.INSTANCE;
            case 1:
                ((Integer) p2).intValue();
                NovelScreenComponents.NovelInputBar((String) this.v, (String) this.w, (Function1) this.x, (Function0) this.y, (Function0) this.z_2, (Function0) this.A, (FocusRequester) this.B, composer, RecomposeScopeImplKt.updateChangedFlags(this.u | 1));
                return Unit.INSTANCE;
            case 2:
                ((Integer) p2).intValue();
                NovelScreenComponents.BookItemContent((BookItem) this.v, (List) this.w, (Function1) this.x, (Function0) this.y, (Function0) this.z_2, (Function0) this.A, (Function0) this.B, composer, RecomposeScopeImplKt.updateChangedFlags(this.u | 1));
                return Unit.INSTANCE;
            case 3:
                ((Integer) p2).getClass();
                FeedbackScreens.FeedbackForm((String) this.v, (String) this.w, (Function1) this.x, (SnapshotStateList) this.y, (Function0) this.z_2, (Function1) this.A, (Function1) this.B, composer, RecomposeScopeImplKt.updateChangedFlags(this.u | 1));
                return Unit.INSTANCE;
            case 4:
                ((Integer) p2).getClass();
                FoodDefaults.FoodItemDetails((FoodItemState) this.v, (String) this.w, (String) this.x, (String) this.y, (String) this.z_2, (String) this.A, (Function0) this.B, composer, RecomposeScopeImplKt.updateChangedFlags(this.u | 1));
                return Unit.INSTANCE;
            // Reached for any kind outside 0 to 4. Like kind 4 it expects a FoodItemState first,
            // but its later arguments differ in type.
            default:
                ((Integer) p2).intValue();
                FoodDefaults.FoodSearchContent((FoodItemState) this.v, (FoodSearchState) this.w, (Function0) this.x, (Function1) this.y, (Function0) this.z_2, (Function0) this.A, (Function1) this.B, composer, RecomposeScopeImplKt.updateChangedFlags(this.u | 1));
                return Unit.INSTANCE;
        }
    }
}
