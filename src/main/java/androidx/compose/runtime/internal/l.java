/*
 * Stores a selector, three captured objects and an int of flags, and its invoke(composer, int)
 * uses them to call one composable function again, then returns Unit. The selector n picks both
 * the callee and how v, w and x are cast, so the creator must store objects whose types match that
 * case's call. The fields are final and set only in the constructor, so every call to invoke on
 * one instance passes the same three objects and the same flags. The int passed to invoke is read
 * but never used.
 */
package androidx.compose.runtime.internal;

import kotlin.Unit;

import android.content.Context;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ImageBitmap;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.navigation.NavHostController;

import app.navigation.AppNavGraph;

import checkin.CheckInScreen;

import dialog.DialogScreen;

import com.app.feature.novel.NovelScreenComponents;
import com.app.feature.novel.ReaderPageUiState;
import com.app.feature.novel.ReaderSettings;

import com.solnoza.fhxsjsb.feature.main.MainViewModel;

import com.zq.zqbao.data.remote.model.FeedbackThreadMessage;
import com.zq.zqbao.data.remote.model.FuliTaskItem;
import com.zq.zqbao.feature.agent.AgentScreens;
import com.zq.zqbao.feature.agent.AgentSessionState;
import com.zq.zqbao.feature.agent.AgentPromptState;
import com.zq.zqbao.feature.caipumine.CaipuMineState;
import com.zq.zqbao.feature.caipumine.CaipuMineScreens;
import com.zq.zqbao.feature.eat.EatPlanState;
import com.zq.zqbao.feature.eat.EatScreens;
import com.zq.zqbao.feature.feedback.FeedbackScreens;
import com.zq.zqbao.feature.feedback.MyFeedbackViewModel;
import com.zq.zqbao.feature.feedback.FeedbackViewModel;
import com.zq.zqbao.feature.food.FoodDefaults;
import com.zq.zqbao.feature.fuli.FuliBlockKt;
import com.zq.zqbao.feature.fuli.FuliTaskState;
import com.zq.zqbao.feature.fuli.FuliRewardState;
import com.zq.zqbao.feature.fuli.FuliDialogs;
import com.zq.zqbao.feature.fuli.FuliDialogState2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Restart lambda shared by several composables; {@code n} selects which one is re-invoked
 * with the three captured arguments.
 */
public final class l implements Function2 {

   /**
    * Selects which call invoke makes. Values 0 and 3 to 28 each have their own case, and any other
    * value, negative ones included, runs the default case.
    */
   public final int  n;

   /**
    * First captured argument. Cases 3 to 28 and the default case cast it to the callee's first
    * parameter type. Case 0 instead casts it to ComposableLambdaImpl and calls it.
    */
   public final Object v;

   /**
    * Second captured argument. It is passed as the second parameter in every case, including case
    * 0, where it is the lambda's first value argument.
    */
   public final Object w;

   /**
    * Third captured argument. It is passed as the third parameter in every case. A null here is
    * not checked, because casting null succeeds, so the callee receives null.
    */
   public final Object x;

   /**
    * Changed flags captured with the arguments. Case 0 hands them to updateChangedFlags and then sets
    * bit 0. Every other case sets bit 0 before handing them to updateChangedFlags.
    */
   public final int  u;

   /**
    * The parameter order differs from the field order. The first int becomes the flags u and the
    * second int becomes the selector n, so swapping them at a call site still compiles but runs
    * the wrong case with the wrong flags.
    */
   public l(int i, int i2, Object obj, Object obj2, Object obj3) {
        this.n = i2;
        this.v = obj;
        this.w = obj2;
        this.x = obj3;
        this.u = i;
    }

     /**
      * obj must be a Composer, or the first cast throws ClassCastException. obj2 must be a
      * non-null Number in cases 3 onward, and an Integer in case 0. Each case returns
      * Unit.INSTANCE after its single call, so a value returned by the callee is never seen.
      */
     @Override public final Object invoke(Object obj, Object obj2) {

        // Cases 1 and 2 have no label. For example, n = 1 falls to the default case and runs
        // FuliDialogContent, casting v, w and x to that call's types.
        switch (this.n) {

             case 0:
                // Case 0 is the only case that calls a stored lambda object rather than a named
                // function.
                Composer composer = (Composer) obj;

                // Unboxing here throws NullPointerException if obj2 is null. No case passes this
                // value on: every case reads it and then discards it.
                int intValue = (Integer) obj2;

                // If v is null, this cast still succeeds, and the invoke call below then throws
                // NullPointerException.
                ComposableLambdaImpl composableLambdaImpl = (ComposableLambdaImpl) this.v;

                Object obj3 = this.x;

                // Because the OR comes after updateChangedFlags, bit 0 is set in the final value
                // whatever that function returns. For example, it comes out odd even if
                // updateChangedFlags clears bit 0 of u.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.u) | 1;

                // w and x go in as the lambda's two value arguments, in that order, followed by
                // the same composer this invoke received.
                composableLambdaImpl.invoke(this.w, obj3, composer, updateChangedFlags);

                return Unit.INSTANCE;

            // The remaining cases re-run a composable with its changed flags forced to "changed" (| 1).
            case 3:
                // Worked flags for this and later cases: u = 6 becomes 6 | 1 = 7 before
                // updateChangedFlags, and u = 7 stays 7, so an already-set bit 0 is unchanged.
                Composer composer4 = (Composer) obj;

                ((Number) obj2).intValue();

                // v is the first argument and is cast to Function0. w must be a MainViewModel and
                // x a CaipuMineState, or the cast fails at this call.
                CheckInScreen.CheckInSection(
                    (Function0) this.v,
                    (MainViewModel) this.w,
                    (CaipuMineState) this.x,
                    composer4,
                    RecomposeScopeImplKt.updateChangedFlags(this.u | 1));

                return Unit.INSTANCE;

            case 4:
                Composer composer5 = (Composer) obj;

                ((Number) obj2).intValue();

                // Here v is cast to Context, and the two Function0 callbacks come from w and x in
                // that order. Swapping them at construction would swap which callback the dialog
                // gets.
                CheckInScreen.CheckInDialog(
                    (Context) this.v,
                    (Function0) this.w,
                    (Function0) this.x,
                    composer5,
                    RecomposeScopeImplKt.updateChangedFlags(this.u | 1));

                return Unit.INSTANCE;

            case 5:
                Composer composer6 = (Composer) obj;

                ((Number) obj2).intValue();

                // v is cast to Modifier.Companion, not to Modifier. Any other Modifier value
                // stored in v, such as a chained one, throws ClassCastException here.
                AppNavGraph.appNavGraph(
                    (Modifier.Companion) this.v,
                    (NavHostController) this.w,
                    (String) this.x,
                    composer6,
                    RecomposeScopeImplKt.updateChangedFlags(this.u | 1));

                return Unit.INSTANCE;

            case 6:
                Composer composer7 = (Composer) obj;

                ((Number) obj2).intValue();

                // All three captured values go straight through: an ImageVector followed by two
                // Strings, with no checks on the strings.
                NovelScreenComponents.mineRow(
                    (ImageVector) this.v,
                    (String) this.w,
                    (String) this.x,
                    composer7,
                    RecomposeScopeImplKt.updateChangedFlags(this.u | 1));

                return Unit.INSTANCE;

            case 7:
                Composer composer8 = (Composer) obj;

                ((Number) obj2).intValue();

                // x is cast to the ComposableLambda interface, not to ComposableLambdaImpl as in
                // case 0, so any implementation of that interface is accepted.
                NovelScreenComponents.phoenixPanel(
                    (Modifier.Companion) this.v,
                    (PaddingValues) this.w,
                    (ComposableLambda) this.x,
                    composer8,
                    RecomposeScopeImplKt.updateChangedFlags(this.u | 1));

                return Unit.INSTANCE;

            case 8:
                Composer composer9 = (Composer) obj;

                ((Number) obj2).intValue();

                // Unlike cases 5, 7 and 9, this call casts its modifier to the general Modifier
                // type, so a chained modifier works here.
                NovelScreenComponents.readerEdgeHint(
                    (String) this.v,
                    (ReaderSettings) this.w,
                    (Modifier) this.x,
                    composer9,
                    RecomposeScopeImplKt.updateChangedFlags(this.u | 1));

                return Unit.INSTANCE;

            case 9:
                Composer composer10 = (Composer) obj;

                ((Number) obj2).intValue();

                // The modifier sits in x and must be Modifier.Companion, while the reader state
                // and settings come first from v and w.
                NovelScreenComponents.ReaderPageContent(
                    (ReaderPageUiState) this.v,
                    (ReaderSettings) this.w,
                    (Modifier.Companion) this.x,
                    composer10,
                    RecomposeScopeImplKt.updateChangedFlags(this.u | 1));

                return Unit.INSTANCE;

            case 10:
                Composer composer11 = (Composer) obj;

                ((Number) obj2).intValue();

                // The callbacks sit in v and w as Function0 then Function1, and the session state
                // sits in x.
                AgentScreens.AgentSessionSection(
                    (Function0) this.v,
                    (Function1) this.w,
                    (AgentSessionState) this.x,
                    composer11,
                    RecomposeScopeImplKt.updateChangedFlags(this.u | 1));

                return Unit.INSTANCE;

            case 11:
                Composer composer12 = (Composer) obj;

                ((Number) obj2).intValue();

                // x is cast by its fully qualified class name to the agent input state. v and w
                // follow the same callback order as case 10.
                AgentScreens.AgentInputSection(
                    (Function0) this.v,
                    (Function1) this.w,
                    (com.zq.zqbao.feature.agent.AgentInputState) this.x,
                    composer12,
                    RecomposeScopeImplKt.updateChangedFlags(this.u | 1));

                return Unit.INSTANCE;

            case 12:
                Composer composer13 = (Composer) obj;

                ((Number) obj2).intValue();

                // The String comes first from v here, and the single Function0 callback sits in w.
                AgentScreens.AgentMessageSection(
                    (String) this.v,
                    (Function0) this.w,
                    (com.zq.zqbao.feature.agent.AgentMessageState) this.x,
                    composer13,
                    RecomposeScopeImplKt.updateChangedFlags(this.u | 1));

                return Unit.INSTANCE;

            case 13:
                Composer composer14 = (Composer) obj;

                ((Number) obj2).intValue();

                // Both v and w are cast to Function0, so their order at construction decides which
                // callback the prompt section receives in each slot.
                AgentScreens.AgentPromptSection(
                    (Function0) this.v,
                    (Function0) this.w,
                    (AgentPromptState) this.x,
                    composer14,
                    RecomposeScopeImplKt.updateChangedFlags(this.u | 1));

                return Unit.INSTANCE;

            case 14:
                Composer composer15 = (Composer) obj;

                ((Number) obj2).intValue();

                // Same order as case 13: two Function0 callbacks, then the history state in x.
                AgentScreens.AgentHistorySection(
                    (Function0) this.v,
                    (Function0) this.w,
                    (com.zq.zqbao.feature.agent.AgentHistoryState) this.x,
                    composer15,
                    RecomposeScopeImplKt.updateChangedFlags(this.u | 1));

                return Unit.INSTANCE;

            case 15:
                Composer composer16 = (Composer) obj;

                ((Number) obj2).intValue();

                // Two Strings from v and w are followed by an ImageBitmap from x. A null bitmap
                // passes the cast unchanged.
                CaipuMineScreens.CaipuMineImageCard(
                    (String) this.v,
                    (String) this.w,
                    (ImageBitmap) this.x,
                    composer16,
                    RecomposeScopeImplKt.updateChangedFlags(this.u | 1));

                return Unit.INSTANCE;

            case 16:
                Composer composer17 = (Composer) obj;

                ((Number) obj2).intValue();

                // The plan state and the item state come first, and the callback comes last from
                // x.
                EatScreens.EatPlanSection(
                    (EatPlanState) this.v,
                    (com.zq.zqbao.feature.eat.EatItemState) this.w,
                    (Function0) this.x,
                    composer17,
                    RecomposeScopeImplKt.updateChangedFlags(this.u | 1));

                return Unit.INSTANCE;

            case 17:
                Composer composer18 = (Composer) obj;

                ((Number) obj2).intValue();

                // A view model instance is passed in x, and the two callbacks come first as
                // Function0 then Function1.
                FeedbackScreens.FeedbackThreadSection(
                    (Function0) this.v,
                    (Function1) this.w,
                    (MyFeedbackViewModel) this.x,
                    composer18,
                    RecomposeScopeImplKt.updateChangedFlags(this.u | 1));

                return Unit.INSTANCE;

            case 18:
                Composer composer19 = (Composer) obj;

                ((Number) obj2).intValue();

                // Two Function0 callbacks in v and w, with a different view model type in x than
                // in case 17.
                FeedbackScreens.FeedbackSection(
                    (Function0) this.v,
                    (Function0) this.w,
                    (FeedbackViewModel) this.x,
                    composer19,
                    RecomposeScopeImplKt.updateChangedFlags(this.u | 1));

                return Unit.INSTANCE;

            case 19:
                Composer composer20 = (Composer) obj;

                ((Number) obj2).intValue();

                // The two Strings come first, and x holds a Function1 callback.
                FeedbackScreens.FeedbackInputBar(
                    (String) this.v,
                    (String) this.w,
                    (Function1) this.x,
                    composer20,
                    RecomposeScopeImplKt.updateChangedFlags(this.u | 1));

                return Unit.INSTANCE;

            case 20:
                Composer composer21 = (Composer) obj;

                ((Number) obj2).intValue();

                // x is cast to Function2, a callback taking two arguments, and v must be a
                // FeedbackThreadMessage.
                FeedbackScreens.FeedbackMessageBubble(
                    (FeedbackThreadMessage) this.v,
                    (String) this.w,
                    (Function2) this.x,
                    composer21,
                    RecomposeScopeImplKt.updateChangedFlags(this.u | 1));

                return Unit.INSTANCE;

            case 21:
                Composer composer22 = (Composer) obj;

                ((Number) obj2).intValue();

                // w is cast to the raw java.util.List, so the element types are not checked here.
                // A wrong element type only fails where the callee reads it.
                FoodDefaults.FoodCategorySection(
                    (com.zq.zqbao.feature.food.FoodItemState) this.v,
                    (java.util.List) this.w,
                    (Function1) this.x,
                    composer22,
                    RecomposeScopeImplKt.updateChangedFlags(this.u | 1));

                return Unit.INSTANCE;

            case 22:
                Composer composer23 = (Composer) obj;

                ((Number) obj2).intValue();

                // The item state, a String and a Function0 callback are passed in that order.
                FoodDefaults.FoodItemRow(
                    (com.zq.zqbao.feature.food.FoodItemState) this.v,
                    (String) this.w,
                    (Function0) this.x,
                    composer23,
                    RecomposeScopeImplKt.updateChangedFlags(this.u | 1));

                return Unit.INSTANCE;

            case 23:
                Composer composer24 = (Composer) obj;

                ((Number) obj2).intValue();

                // Like case 21, w is a raw List, but x must here be a Function2 rather than a
                // Function1.
                FoodDefaults.FoodItemList(
                    (com.zq.zqbao.feature.food.FoodItemState) this.v,
                    (java.util.List) this.w,
                    (Function2) this.x,
                    composer24,
                    RecomposeScopeImplKt.updateChangedFlags(this.u | 1));

                return Unit.INSTANCE;

            case 24:
                Composer composer25 = (Composer) obj;

                ((Number) obj2).intValue();

                // Both x and w are Strings, so swapping them at construction compiles and runs
                // with the labels exchanged.
                FoodDefaults.FoodItemTag(
                    (com.zq.zqbao.feature.food.FoodItemState) this.v,
                    (String) this.w,
                    (String) this.x,
                    composer25,
                    RecomposeScopeImplKt.updateChangedFlags(this.u | 1));

                return Unit.INSTANCE;

            case 25:
                Composer composer26 = (Composer) obj;

                ((Number) obj2).intValue();

                // v holds the category state and w the item state, the reverse of what the
                // position of item state in cases 21 to 24 might suggest.
                FoodDefaults.FoodCategoryTab(
                    (com.zq.zqbao.feature.food.FoodCategoryState) this.v,
                    (com.zq.zqbao.feature.food.FoodItemState) this.w,
                    (Function0) this.x,
                    composer26,
                    RecomposeScopeImplKt.updateChangedFlags(this.u | 1));

                return Unit.INSTANCE;

            case 26:
                Composer composer27 = (Composer) obj;

                ((Number) obj2).intValue();

                // x is cast to Function3, a callback taking three arguments, and w is a Function1.
                FuliBlockKt.FuliTaskBlock(
                    (FuliTaskState) this.v,
                    (Function1) this.w,
                    (Function3) this.x,
                    composer27,
                    RecomposeScopeImplKt.updateChangedFlags(this.u | 1));

                return Unit.INSTANCE;

            case 27:
                Composer composer28 = (Composer) obj;

                ((Number) obj2).intValue();

                // Same callback types as case 26, but v is a single FuliTaskItem rather than the
                // block's state.
                FuliBlockKt.FuliTaskItemRow(
                    (FuliTaskItem) this.v,
                    (Function1) this.w,
                    (Function3) this.x,
                    composer28,
                    RecomposeScopeImplKt.updateChangedFlags(this.u | 1));

                return Unit.INSTANCE;

            case 28:
                Composer composer29 = (Composer) obj;

                ((Number) obj2).intValue();

                // This case calls into DialogScreen, unlike the other fuli-typed cases, and takes
                // its reward state from x.
                DialogScreen.RewardDialog(
                    (Function0) this.v,
                    (Function0) this.w,
                    (FuliRewardState) this.x,
                    composer29,
                    RecomposeScopeImplKt.updateChangedFlags(this.u | 1));

                return Unit.INSTANCE;

            default:
                // This case also catches any n that is negative, above 28, or equal to 1 or 2. It
                // casts exactly like the numbered cases, so a value meant for another case fails
                // with ClassCastException.
                Composer composer30 = (Composer) obj;

                ((Number) obj2).intValue();

                FuliDialogs.FuliDialogContent(
                    (FuliDialogState2) this.v,
                    (Function0) this.w,
                    (Function1) this.x,
                    composer30,
                    RecomposeScopeImplKt.updateChangedFlags(this.u | 1));

                return Unit.INSTANCE;
        }
    }


}
