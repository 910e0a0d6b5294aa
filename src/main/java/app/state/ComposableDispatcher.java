/*
 * Holds one saved call to a composable, made of two arguments and a changed mask, and replays it
 * when invoke runs with a Composer. invoke switches on kind and casts firstArg and secondArg to
 * the parameter types of that branch's target. It then derives a forced mask through
 * RecomposeScopeImplKt.updateChangedFlags, calls the target and returns Unit. The (Composer, Int)
 * signature matches the block Compose runs to redraw a restart scope. Because the arguments are
 * stored as Object, a kind that disagrees with what was stored fails only at redraw time.
 */
package app.state;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import app.host.MainScreenHost;
import app.style.MainScreenState;

import com.solnoza.fhxsjsb.feature.auth.LoginScreenKt;
import com.app.feature.novel.BookshelfData;
import com.app.feature.novel.NovelCategoryItem;
import com.app.feature.novel.NovelPage;
import com.app.feature.novel.NovelScreenComponents;
import com.app.feature.novel.ReaderSettings;
import com.solnoza.fhxsjsb.feature.teen.TeenScreen;
import com.solnoza.fhxsjsb.feature.teen.TeenScreenState;
import com.zq.zqbao.data.remote.model.AgentWalletDetailItem;
import com.zq.zqbao.data.remote.model.FuliHeader;
import com.zq.zqbao.data.remote.model.MyFeedbackItem;
import com.zq.zqbao.feature.agent.AgentListState;
import com.zq.zqbao.feature.agent.AgentScreens;
import com.zq.zqbao.feature.agent.AgentSheetState;
import com.zq.zqbao.feature.agent.DispatchAction;
import com.zq.zqbao.feature.caipumine.CaipuMineScreens;
import com.zq.zqbao.feature.caipumine.CaipuMineState;
import com.zq.zqbao.feature.eat.EatScreen;
import com.zq.zqbao.feature.eat.EatViewModel;
import com.zq.zqbao.feature.feedback.FeedbackScreens;
import com.zq.zqbao.feature.food.FoodDefaults;
import com.zq.zqbao.feature.food.FoodItemState;
import com.zq.zqbao.feature.fuli.ClickAction;
import com.zq.zqbao.feature.fuli.FuliCardKt;
import com.zq.zqbao.feature.fuli.FuliCardModel;
import com.zq.zqbao.feature.fuli.FuliDetailState;
import com.zq.zqbao.feature.fuli.FuliItem;
import com.zq.zqbao.feature.fuli.FuliSectionHost;
import com.zq.zqbao.feature.fuli.FuliViewModel;
import com.zq.zqbao.feature.fuli.WelfareTabScreen;
import com.zq.zqbao.feature.question.QuestionScreen;
import com.zq.zqbao.feature.sleep.SleepDesignMetrics;
import com.zq.zqbao.feature.sleep.SleepMainComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable 重组回调：按 kind 分派到对应的 Composable 函数，并传入更新后的 changed 标记。
 */
public final class ComposableDispatcher implements Function2 {
    /**
     * Selects the composable that invoke redraws. Values 0 to 2 and 8 to 28 have their own cases,
     * and any other value, negative ones included, goes to the sleep content branch. The value is
     * fixed at construction, so one instance always redraws the same function.
     */
    public final int kind;

    /**
     * First saved argument, stored uncast. Its type depends on kind: PickerMode for 0 and 1, a
     * String for 8 and 27, a Function0 for 14, 16, 17, 19 and 28, and a state, model or item
     * object for most others. A wrong type raises ClassCastException in invoke, not in the
     * constructor, while null passes every cast and reaches the composable as null.
     */
    public final Object firstArg;

    /**
     * Second saved argument, cast in the same way as firstArg.
     */
    public final Object secondArg;

    /**
     * The mask from the original call. It is never modified, and invoke derives a fresh mask from
     * it on each run, so repeated redraws start from the same value.
     */
    public final int changedFlags;


    /**
     * The runtime calls this with the Composer and an int. The int is only unboxed, which throws
     * if it is not a Number, and the saved flags are passed on instead.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            // The modifier is cast to Modifier.Companion, so only the companion object itself
            // passes. A chained modifier would throw here, whereas case 1 accepts any Modifier.
            case 0:
                {
                    PickerMode it = (PickerMode) this.firstArg;
                    Modifier.Companion modifier = (Modifier.Companion) this.secondArg;
                    final Composer composer = (Composer) obj;
                    ((Number) obj2).intValue();
                    // ORing 1 sets the force bit so the target runs rather than skips: a saved
                    // mask of 6 becomes 7, and one of 7 stays 7. updateChangedFlags then adjusts
                    // the per-parameter bits for this repeated call, and each branch repeats these
                    // two steps.
                    final int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    // The target receives the composer and the derived mask, never the int handed
                    // to invoke.
                    PickerComponents.PickerContent(it, modifier, composer, $dirty);
                    return Unit.INSTANCE;
                }
            // Uses the same PickerMode first argument as case 0, but draws the field form, and any
            // Modifier passes the cast.
            case 1:
                {
                    PickerMode it = (PickerMode) this.firstArg;
                    Modifier modifier = (Modifier) this.secondArg;
                    final Composer composer = (Composer) obj;
                    ((Number) obj2).intValue();
                    final int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    PickerComponents.PickerField(it, modifier, composer, $dirty);
                    return Unit.INSTANCE;
                }
            // The second argument must be a ComposableLambda, the runtime's wrapper for composable
            // content, and is forwarded as the overlays slot of MainScreenHost.render.
            case 2:
                {
                    MainScreenState it = (MainScreenState) this.firstArg;
                    ComposableLambda overlays = (ComposableLambda) this.secondArg;
                    final Composer composer = (Composer) obj;
                    ((Number) obj2).intValue();
                    final int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    MainScreenHost.render(it, overlays, composer, $dirty);
                    return Unit.INSTANCE;
                }
            // A label String and a one-argument send callback, forwarded in that order to
            // LoginScreenKt.LoginContent.
            case 8:
                {
                    String codeLabel = (String) this.firstArg;
                    Function1 onSendCode = (Function1) this.secondArg;
                    final Composer composer = (Composer) obj;
                    ((Number) obj2).intValue();
                    final int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    LoginScreenKt.LoginContent(codeLabel, onSendCode, composer, $dirty);
                    return Unit.INSTANCE;
                }
            // Draws the reader loading placeholder from the saved ReaderSettings and a Modifier.
            case 9:
                {
                    ReaderSettings settings = (ReaderSettings) this.firstArg;
                    Modifier modifier = (Modifier) this.secondArg;
                    final Composer composer = (Composer) obj;
                    ((Number) obj2).intValue();
                    final int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    NovelScreenComponents.ReaderPageLoadingPlaceholder(settings, modifier, composer, $dirty);
                    return Unit.INSTANCE;
                }
            // The selected NovelPage and a one-argument selection callback feed the novel bottom
            // bar.
            case 10:
                {
                    NovelPage selectedPage = (NovelPage) this.firstArg;
                    Function1 onSelectPage = (Function1) this.secondArg;
                    final Composer composer = (Composer) obj;
                    ((Number) obj2).intValue();
                    final int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    NovelScreenComponents.NovelBottomBar(selectedPage, onSelectPage, composer, $dirty);
                    return Unit.INSTANCE;
                }
            // Here the Modifier comes first and the content second, the reverse of cases 9, 18, 23
            // and 26, so callers must store them in this order.
            case 11:
                {
                    Modifier modifier = (Modifier) this.firstArg;
                    ComposableLambda content = (ComposableLambda) this.secondArg;
                    final Composer composer = (Composer) obj;
                    ((Number) obj2).intValue();
                    final int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    NovelScreenComponents.NovelSection(modifier, content, composer, $dirty);
                    return Unit.INSTANCE;
                }
            // Both arguments are data, a BookshelfData and a layout mode String, with no callback.
            case 12:
                {
                    BookshelfData data = (BookshelfData) this.firstArg;
                    String layoutMode = (String) this.secondArg;
                    final Composer composer = (Composer) obj;
                    ((Number) obj2).intValue();
                    final int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    NovelScreenComponents.BookshelfLayoutStyleIcon(data, layoutMode, composer, $dirty);
                    return Unit.INSTANCE;
                }
            // A category item and its zero-argument click handler.
            case 13:
                {
                    NovelCategoryItem category = (NovelCategoryItem) this.firstArg;
                    Function0 onClick = (Function0) this.secondArg;
                    final Composer composer = (Composer) obj;
                    ((Number) obj2).intValue();
                    final int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    NovelScreenComponents.NovelCategoryTag(category, onClick, composer, $dirty);
                    return Unit.INSTANCE;
                }
            // Callback first, state second; cases 16 and 17 use the same order with other state
            // types.
            case 14:
                {
                    Function0 onAction = (Function0) this.firstArg;
                    TeenScreenState s = (TeenScreenState) this.secondArg;
                    final Composer composer = (Composer) obj;
                    ((Number) obj2).intValue();
                    final int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    TeenScreen.TeenScreenContent(onAction, s, composer, $dirty);
                    return Unit.INSTANCE;
                }
            // The wallet detail row takes a one-argument click callback, unlike the Function0
            // handlers of cases 13 and 21.
            case 15:
                {
                    AgentWalletDetailItem detail = (AgentWalletDetailItem) this.firstArg;
                    Function1 onClick = (Function1) this.secondArg;
                    final Composer composer = (Composer) obj;
                    ((Number) obj2).intValue();
                    final int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    AgentScreens.WalletDetailRow(detail, onClick, composer, $dirty);
                    return Unit.INSTANCE;
                }
            // Same callback-then-state layout as case 14, with AgentSheetState driving the bottom
            // sheet.
            case 16:
                {
                    Function0 onAction = (Function0) this.firstArg;
                    AgentSheetState s = (AgentSheetState) this.secondArg;
                    final Composer composer = (Composer) obj;
                    ((Number) obj2).intValue();
                    final int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    AgentScreens.AgentBottomSheet(onAction, s, composer, $dirty);
                    return Unit.INSTANCE;
                }
            // Same layout again; only the AgentListState type and the header card target differ
            // from case 16.
            case 17:
                {
                    Function0 onAction = (Function0) this.firstArg;
                    AgentListState s = (AgentListState) this.secondArg;
                    final Composer composer = (Composer) obj;
                    ((Number) obj2).intValue();
                    final int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    AgentScreens.AgentHeaderCard(onAction, s, composer, $dirty);
                    return Unit.INSTANCE;
                }
            // State first and Modifier second, as in cases 9, 23 and 26.
            case 18:
                {
                    CaipuMineState s = (CaipuMineState) this.firstArg;
                    Modifier modifier = (Modifier) this.secondArg;
                    final Composer composer = (Composer) obj;
                    ((Number) obj2).intValue();
                    final int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    CaipuMineScreens.CaipuMineContent(s, modifier, composer, $dirty);
                    return Unit.INSTANCE;
                }
            // The callback comes first, and the second argument is an EatViewModel object rather
            // than a plain state value.
            case 19:
                {
                    Function0 onToCity = (Function0) this.firstArg;
                    EatViewModel viewModel = (EatViewModel) this.secondArg;
                    final Composer composer = (Composer) obj;
                    ((Number) obj2).intValue();
                    final int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    EatScreen.EatContent(onToCity, viewModel, composer, $dirty);
                    return Unit.INSTANCE;
                }
            // The only branch that casts a callback to Function2, so the stored view handler must
            // take two arguments.
            case 20:
                {
                    MyFeedbackItem feedback = (MyFeedbackItem) this.firstArg;
                    Function2 onView = (Function2) this.secondArg;
                    final Composer composer = (Composer) obj;
                    ((Number) obj2).intValue();
                    final int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    FeedbackScreens.FeedbackItemCard(feedback, onView, composer, $dirty);
                    return Unit.INSTANCE;
                }
            // A food item state and its zero-argument click handler.
            case 21:
                {
                    FoodItemState s = (FoodItemState) this.firstArg;
                    Function0 onClick = (Function0) this.secondArg;
                    final Composer composer = (Composer) obj;
                    ((Number) obj2).intValue();
                    final int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    FoodDefaults.FoodItemRow(s, onClick, composer, $dirty);
                    return Unit.INSTANCE;
                }
            // A FuliItem and a one-argument event callback for the welfare tab.
            case 22:
                {
                    FuliItem item = (FuliItem) this.firstArg;
                    Function1 onEvent = (Function1) this.secondArg;
                    final Composer composer = (Composer) obj;
                    ((Number) obj2).intValue();
                    final int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    WelfareTabScreen.WelfareTabContent(item, onEvent, composer, $dirty);
                    return Unit.INSTANCE;
                }
            // Detail state with a Modifier, forwarded to FuliSectionHost.FuliSection.
            case 23:
                {
                    FuliDetailState s = (FuliDetailState) this.firstArg;
                    Modifier modifier = (Modifier) this.secondArg;
                    final Composer composer = (Composer) obj;
                    ((Number) obj2).intValue();
                    final int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    FuliSectionHost.FuliSection(s, modifier, composer, $dirty);
                    return Unit.INSTANCE;
                }
            // The view model comes first and the zero-argument action second, the reverse of case
            // 19.
            case 24:
                {
                    FuliViewModel viewModel = (FuliViewModel) this.firstArg;
                    Function0 action = (Function0) this.secondArg;
                    final Composer composer = (Composer) obj;
                    ((Number) obj2).intValue();
                    final int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    ClickAction.ViewModelAction(viewModel, action, composer, $dirty);
                    return Unit.INSTANCE;
                }
            // Cases 25 to 27 all target FuliCardKt; this one draws the header with a toggle
            // callback.
            case 25:
                {
                    FuliHeader header = (FuliHeader) this.firstArg;
                    Function0 onToggle = (Function0) this.secondArg;
                    final Composer composer = (Composer) obj;
                    ((Number) obj2).intValue();
                    final int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    FuliCardKt.FuliCardHeader(header, onToggle, composer, $dirty);
                    return Unit.INSTANCE;
                }
            // The card body takes its model and a Modifier.
            case 26:
                {
                    FuliCardModel model = (FuliCardModel) this.firstArg;
                    Modifier modifier = (Modifier) this.secondArg;
                    final Composer composer = (Composer) obj;
                    ((Number) obj2).intValue();
                    final int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    FuliCardKt.FuliCardBody(model, modifier, composer, $dirty);
                    return Unit.INSTANCE;
                }
            // A text String and a TextStyle draw the card text.
            case 27:
                {
                    String text = (String) this.firstArg;
                    TextStyle textStyle = (TextStyle) this.secondArg;
                    final Composer composer = (Composer) obj;
                    ((Number) obj2).intValue();
                    final int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    FuliCardKt.FuliCardText(text, textStyle, composer, $dirty);
                    return Unit.INSTANCE;
                }
            // As in case 0, the Modifier must be the Modifier.Companion object itself, or the cast
            // throws.
            case 28:
                {
                    Function0 onView = (Function0) this.firstArg;
                    Modifier.Companion modifier = (Modifier.Companion) this.secondArg;
                    final Composer composer = (Composer) obj;
                    ((Number) obj2).intValue();
                    final int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    QuestionScreen.QuestionContent(onView, modifier, composer, $dirty);
                    return Unit.INSTANCE;
                }
            // Kinds 3 to 7 have no case of their own and arrive here, so their saved arguments
            // must be SleepDesignMetrics and DispatchAction.
            default:
                {
                    SleepDesignMetrics metrics = (SleepDesignMetrics) this.firstArg;
                    DispatchAction act = (DispatchAction) this.secondArg;
                    final Composer composer = (Composer) obj;
                    ((Number) obj2).intValue();
                    final int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    SleepMainComposables.SleepMainContent(metrics, act, composer, $dirty);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * General constructor. The parameter order is first, second, flags, kind. Every kind can be
     * built here, as long as the stored types match what invoke casts to.
     */
    public ComposableDispatcher(Object firstArg, Object secondArg, int changedFlags, int kind) {
        this.kind = kind; // 分派种类
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.changedFlags = changedFlags;
    }
}
