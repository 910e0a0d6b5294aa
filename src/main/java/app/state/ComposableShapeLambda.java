/*
 * Redraws one of four composables, each taking a float alongside two other arguments, chosen by
 * kind. Kind 0 draws AdEvent.RoundedContainer, 1 draws WithdrawRecordViews.WithdrawRecordRow, 2
 * draws NovelScreenComponents.DetailCatalogFastScroller, and any other kind draws
 * WelfareDetailScreen.WelfareDetailSection. The general constructor stores the two arguments
 * untyped in shape and content. The two narrower constructors fix kind at 2 or 3 and put each
 * value in the slot invoke reads for that kind. invoke derives a forced mask from the saved one
 * and passes it with the composer.
 */
package app.state;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.app.feature.novel.NovelScreenComponents;
import com.zq.zqbao.data.remote.model.WithdrawRecordItem;
import com.zq.zqbao.feature.fuli.WelfareDetailScreen;
import com.zq.zqbao.feature.fuli.WelfareDetailState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable 重组回调：以保存的参数重新调用对应的 Composable 函数。
 */
public final class ComposableShapeLambda implements Function2 {
    public final int kind;

    /**
     * Passed as the second argument for kinds 0, 1 and 2, and as the third, after the label, in
     * the default branch.
     */
    public final float radius;

    /**
     * Holds the first argument for kinds 0, 1 and the default branch, but the change callback for
     * kind 2, which is passed third.
     */
    public final Object shape;

    /**
     * Holds the Modifier for kinds 0 and 2, the Function1 for kind 1, and the String label for the
     * default branch.
     */
    public final Object content;

    public final int changedFlags;


    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    RoundedCornerShape roundedCornerShape = (RoundedCornerShape) this.shape;
                    float radius = this.radius;
                    Modifier modifier = (Modifier) this.content;
                    final Composer composer = (Composer) obj;
                    ((Number) obj2).intValue();
                    // A saved mask of 4 becomes 5 once the lowest bit is set, forcing the
                    // container to run again.
                    int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    AdEvent.RoundedContainer(roundedCornerShape, radius, modifier, composer, $dirty);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    // The record comes from shape and its callback from content, and the callback
                    // goes last to WithdrawRecordRow.
                    WithdrawRecordItem item = (WithdrawRecordItem) this.shape;
                    Function1 onClick = (Function1) this.content;
                    float radius = this.radius;
                    final Composer composer = (Composer) obj;
                    ((Number) obj2).intValue();
                    int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    WithdrawRecordViews.WithdrawRecordRow(item, radius, onClick, composer, $dirty);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    Modifier modifier = (Modifier) this.content;
                    float radius = this.radius;
                    // The second constructor puts its callback in shape, so this branch reads the
                    // modifier from content and the callback from shape.
                    Function1 onChange = (Function1) this.shape;
                    final Composer composer = (Composer) obj;
                    ((Number) obj2).intValue();
                    int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    NovelScreenComponents.DetailCatalogFastScroller(modifier, radius, onChange, composer, $dirty);
                    return Unit.INSTANCE;
                }
            // Kind 3 from the third constructor lands here, as does any kind outside 0 to 2.
            default:
                {
                    WelfareDetailState state = (WelfareDetailState) this.shape;
                    float radius = this.radius;
                    String label = (String) this.content;
                    final Composer composer = (Composer) obj;
                    ((Number) obj2).intValue();
                    int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    // The label comes before the radius here, while the third constructor takes
                    // the radius after the label.
                    WelfareDetailScreen.WelfareDetailSection(state, label, radius, composer, $dirty);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Works for any kind if shape and content hold the types that branch casts to; for kind 2 that
     * means the callback goes in shape.
     */
    public ComposableShapeLambda(Object shape, float radius, Object content, int changedFlags, int kind) {
        this.kind = kind; // 分派种类
        this.shape = shape;
        this.radius = radius;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    public ComposableShapeLambda(Modifier modifier, float radius, Function1 onChange, int changedFlags) {
        kind = 2;
        content = modifier;
        this.radius = radius;
        shape = onChange;
        this.changedFlags = changedFlags;
    }

    public ComposableShapeLambda(WelfareDetailState welfareDetailState, String label, float radius, int changedFlags) {
        kind = 3;
        shape = welfareDetailState;
        content = label;
        this.radius = radius;
        this.changedFlags = changedFlags;
    }
}
