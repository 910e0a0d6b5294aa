/*
 * Holds four captured arguments, a changed-flags mask and a case selector, and replays one fixed
 * composable call when invoked with a Composer and an int. The constructor stores the arguments in
 * v, w, x and y in order, and each case casts them back to the parameter types of its target. A
 * caller must build the instance with the case index that matches the argument types it supplied,
 * or the casts throw ClassCastException. Case 0 re-invokes the ComposableLambdaImpl stored in v
 * with the other three values and updateChangedFlags(u) | 1. Every other case derives the flags
 * from the stored mask, calls its composable and returns Unit.INSTANCE. No case uses the
 * incoming int.
 */
package androidx.compose.runtime.internal;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import ad.callback.ActionReference;

import app.util2.AdKeys;

import com.solnoza.app.feature.auth.MainActivityContent;
import com.solnoza.app.feature.auth.NovelSection;
import com.app.feature.novel.NovelCategoryItem;
import com.app.feature.novel.NovelPage;
import com.app.feature.novel.NovelScreensKt;

import com.zq.zqbao.data.remote.model.FuliTaskItem;
import com.zq.zqbao.feature.agent.CoinParticleSpec;
import com.zq.zqbao.feature.agent.DispatchAction;
import com.zq.zqbao.feature.caipu.RecipeCardGridParams;
import com.zq.zqbao.feature.caipu.RecipeCardGridView;
import com.zq.zqbao.feature.caipumine.CaipuMineScreens;
import com.zq.zqbao.feature.caipumine.CaipuScreens;
import com.zq.zqbao.feature.caipumine.PrefsStateViewModel;
import com.zq.zqbao.feature.eat.EatComposables;
import com.zq.zqbao.feature.eat.EatItemState;
import com.zq.zqbao.feature.eat.EatListState;
import com.zq.zqbao.feature.eat.EatScreens2;
import com.zq.zqbao.feature.food.FeedCountUnit;
import com.zq.zqbao.feature.food.FoodActionHandler;
import com.zq.zqbao.feature.food.FoodDefaults;
import com.zq.zqbao.feature.food.FoodItemState;
import com.zq.zqbao.feature.fuli.BookItem;
import com.zq.zqbao.feature.fuli.FuliBlockKt;
import com.zq.zqbao.feature.fuli.FuliCardKt;
import com.zq.zqbao.feature.fuli.FuliListComposables;
import com.zq.zqbao.feature.question.QuestionScreen;
import com.zq.zqbao.feature.question.QuestionViewModel;
import com.zq.zqbao.feature.sleep.SleepConfig;
import com.zq.zqbao.feature.sleep.SleepDesignMetrics;
import com.zq.zqbao.feature.sleep.SleepPanelComposables;
import com.zq.zqbao.feature.sleep.SleepRewardPopupUiState;
import com.zq.zqbao.feature.walker.AwaitInterstitialContinuation;
import com.zq.zqbao.feature.walker.WalkerComposables;
import com.zq.zqbao.feature.walker.WalkerSessionState;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Restart lambda shared by several composables taking four arguments; {@code n} selects
 * which composable is invoked again on recomposition.
 */
public final class m implements Function2 {
    /**
     * Case selector fixed at construction. Values 0 to 20 pick the explicit cases, and any other
     * value, including a negative one, falls to the default branch that calls
     * WalkerComposables.WalkerComposable.
     */
    public final int n;
    /**
     * First captured argument. Its runtime type must match the first parameter of the target
     * chosen by n: for example, a List in case 2 or the ComposableLambdaImpl receiver in case 0.
     */
    public final Object v;
    /**
     * Fourth captured argument, always the last value passed before the Composer.
     */
    public final Object y;
    /**
     * Changed-flags mask captured with the original call. It is final and never modified, so every
     * replay starts from the same bits.
     */
    public final int u;
    /**
     * Second captured argument, set from the constructor's second parameter.
     */
    public final Object w;
    /**
     * Third captured argument, set from the constructor's third parameter.
     */
    public final Object x;

    /**
     * Parameter order differs from field declaration order: first goes to v, second to w, third to
     * x and fourth to y. changed comes next and caseIndex is last, and both are plain ints, so
     * swapping them at a call site selects a different branch without any compile error.
     */
    public m(Object first, Object second, Object third, Object fourth, int changed, int caseIndex) {
        this.n = caseIndex;
        this.v = first;
        this.w = second;
        this.x = third;
        this.y = fourth;
        this.u = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // Every branch casts p1 to Composer and unboxes p2 as Integer, so a wrong or null argument
        // throws before the target composable runs.
        switch (this.n) {
            case 0: {
                Composer composer = (Composer) p1;
                int intValue = ((Integer) p2).intValue();
                ((ComposableLambdaImpl) this.v).invoke(this.w, this.x, this.y, composer, RecomposeScopeImplKt.updateChangedFlags(this.u) | 1);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // ORing 1 sets the lowest bit of the stored mask, which the Compose runtime reads
                // as a request to recompose rather than skip, and updateChangedFlags then adjusts
                // the result. For u = 6 the value handed in is 7, and for u = 7 it stays 7.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.u | 1);
                // Arguments go out in the same v, w, x, y order they were captured, followed by
                // the Composer and the adjusted flags.
                MainActivityContent.Content((Function0) this.v, (Function2) this.w, (Function0) this.x, (NovelSection) this.y, composer, updateChangedFlags);
                // Each non-zero case returns Unit.INSTANCE whatever the composable did.
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.u | 1);
                // Case 2 needs v to be a List and w a NovelCategoryItem. A null w still passes the
                // cast and reaches NovelCategorySheet as null.
                NovelScreensKt.NovelCategorySheet((List) this.v, (NovelCategoryItem) this.w, (Function1) this.x, (Function0) this.y, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Same flag adjustment as the other cases, computed inline rather than through a
                // local.
                NovelScreensKt.NovelLeadAction((String) this.v, (ComposableLambda) this.w, (Function0) this.x, (Modifier) this.y, composer, RecomposeScopeImplKt.updateChangedFlags(this.u | 1));
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.u | 1);
                // Both v and w are NovelPage values here, so swapping them at construction fails
                // no cast and only changes what NovelBottomTab receives.
                NovelScreensKt.NovelBottomTab((NovelPage) this.v, (NovelPage) this.w, (ImageVector) this.x, (Function1) this.y, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Three Function0 values precede the CoinParticleSpec, so their order is fixed
                // only by the constructor call.
                AdKeys.agentRoute((Function0) this.v, (Function0) this.w, (Function0) this.x, (CoinParticleSpec) this.y, composer, RecomposeScopeImplKt.updateChangedFlags(this.u | 1));
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.u | 1);
                // v must be a Modifier.Companion, not any Modifier, so building case 6 with a
                // chained Modifier throws ClassCastException at this cast.
                RecipeCardGridView.RecipeCardGrid((Modifier.Companion) this.v, (Function0) this.w, (Function1) this.x, (RecipeCardGridParams) this.y, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.u | 1);
                // The fourth argument is a ComposableLambda, so this case replays a caller that
                // passed slot content along with a Modifier and an Alignment.
                RecipeCardGridView.RecipeCardItem((Function0) this.v, (Modifier) this.w, (Alignment) this.x, (ComposableLambda) this.y, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.u | 1);
                // Here x must be a Function2 and y a PrefsStateViewModel. The two Function0 values
                // ahead of them are interchangeable as far as the casts go.
                CaipuMineScreens.CaipuMineContent((Function0) this.v, (Function0) this.w, (Function2) this.x, (PrefsStateViewModel) this.y, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.u | 1);
                // All four captured values are Function0, so no cast can catch a misordering, and
                // they reach CaipuContent exactly as given to the constructor.
                CaipuScreens.CaipuContent((Function0) this.v, (Function0) this.w, (Function0) this.x, (Function0) this.y, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.u | 1);
                // Case 10 expects the list state in v and the item state in w, followed by two
                // Function0 callbacks.
                EatComposables.EatItemRow((EatListState) this.v, (EatItemState) this.w, (Function0) this.x, (Function0) this.y, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 11: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.u | 1);
                // The String in w sits between a List and an EatItemState, so the casts detect a
                // misplaced String here.
                EatScreens2.EatSection((List) this.v, (String) this.w, (EatItemState) this.x, (Function0) this.y, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 12: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.u | 1);
                // FoodItemCard takes the Modifier third, not first, unlike RecipeCardItem in case
                // 7.
                FoodDefaults.FoodItemCard((FoodItemState) this.v, (String) this.w, (Modifier) this.x, (Function0) this.y, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 13: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.u | 1);
                // Unlike FoodItemCard above, this case passes the String third and a
                // FoodActionHandler last.
                FoodDefaults.FoodItemSection((FoodItemState) this.v, (FeedCountUnit) this.w, (String) this.x, (FoodActionHandler) this.y, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 14: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.u | 1);
                // y must implement Function3 and x Function1, while the List in w is handed on as
                // the captured reference.
                FuliBlockKt.FuliBlock((FuliTaskItem) this.v, (List) this.w, (Function1) this.x, (Function3) this.y, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 15: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.u | 1);
                // As in case 6, v must be exactly a Modifier.Companion.
                FuliListComposables.FuliList((Modifier.Companion) this.v, (List) this.w, (Function0) this.x, (Function0) this.y, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 16: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.u | 1);
                // Three String arguments in a row mean a misordered constructor call renders
                // swapped text without throwing.
                FuliCardKt.FuliCard((String) this.v, (String) this.w, (String) this.x, (Modifier) this.y, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 17: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.u | 1);
                // The three Function0 callbacks after the BookItem keep their constructor order,
                // and the casts cannot distinguish them.
                FuliCardKt.FuliCardActions((BookItem) this.v, (Function0) this.w, (Function0) this.x, (Function0) this.y, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 18: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.u | 1);
                // The view model travels as a captured object, so the replayed call uses the same
                // instance that was supplied first.
                QuestionScreen.QuestionScreen((QuestionViewModel) this.v, (Function0) this.w, (Function0) this.x, (Function0) this.y, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 19: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Both the ActionReference and the DispatchAction are passed through, and the
                // flags are computed inline.
                SleepPanelComposables.SleepPanel((SleepRewardPopupUiState) this.v, (SleepDesignMetrics) this.w, (DispatchAction) this.x, (ActionReference) this.y, composer, RecomposeScopeImplKt.updateChangedFlags(this.u | 1));
                return Unit.INSTANCE;
            }
            case 20: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.u | 1);
                // SleepConfigSection takes the SleepDesignMetrics first, while SleepPanel in case
                // 19 takes it second.
                SleepConfig.SleepConfigSection((SleepDesignMetrics) this.v, (List) this.w, (String) this.x, (ActionReference) this.y, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // Besides 21, this branch catches any n not matched above, so an unexpected selector
            // calls WalkerComposable and throws on the first cast unless v is a List.
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // An AwaitInterstitialContinuation must be in y, and the flags are derived from u
                // just as in the numbered cases.
                WalkerComposables.WalkerComposable((List) this.v, (String) this.w, (WalkerSessionState) this.x, (AwaitInterstitialContinuation) this.y, composer, RecomposeScopeImplKt.updateChangedFlags(this.u | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
