/*
 * Holds one of four Compose click handlers in a single Function0 class, choosing which to run by
 * the branch number that each constructor fixes. One handler toggles select-all on a book list,
 * one toggles shelf edit mode, one reports and opens a chest reward, and one starts a group join.
 * The six reference fields are reused with a different runtime type in each branch, so invoke
 * casts them back based on branch. Each constructor wires its arguments into the fields in the
 * exact layout that its case in invoke reads.
 */
package com.app.feature.novel;

import android.app.Activity;
import android.content.Context;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.lifecycle.ViewModelKt;

import com.zq.zqbao.data.remote.model.FuliTaskItem;
import com.zq.zqbao.feature.fuli.FuliViewModel;
import com.zq.zqbao.feature.wechatgroup.WechatGroupJoinCoroutine;
import com.zq.zqbao.feature.wechatgroup.WechatGroupState;
import com.zq.zqbao.feature.wechatgroup.WechatGroupUiState;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.pagelist.PageListHandler;
import util.StringConcat;

/**
 * One instance serves exactly one action for its whole life, because branch is final and invoke
 * switches on it every time it runs.
 */
public final class NovelScreenActionLambda implements Function0 {
    /**
     * Selects the case in invoke. The values are 0 for select-all, 1 for edit toggle and 2 for
     * chest; 3 falls through to the default case.
     */
    public final int branch;
    /**
     * Declared as Object because its runtime type depends on branch. It holds a Set, a
     * MutableState, a FuliViewModel or a WechatGroupState.
     */
    public final Object selection;
    public final Object items;
    public final MutableState shelfState;
    public final Object tabState;
    public final Object editState;
    public final Object onEvent;

    // Toggles select-all for the items of the current tab.
    public NovelScreenActionLambda(Set selection,
            List items,
            NovelTab2 tabState,
            Function2 onEvent,
            MutableState shelfState,
            MutableState editState) {
        // In this branch shelfState receives the new selection when the tab is Shelf, and
        // editState receives it for any other tab.
        branch = 0;
        this.selection = selection;
        this.items = items;
        this.tabState = tabState;
        this.onEvent = onEvent;
        this.shelfState = shelfState;
        this.editState = editState;
    }

    // Toggles shelf editing mode.
    public NovelScreenActionLambda(List items,
            NovelTab2 tabState,
            MutableState shelfState,
            Function2 onEvent,
            MutableState editState,
            MutableState selection) {
        // In this branch shelfState holds the edit-mode boolean, while editState and selection
        // hold the two selection sets that are cleared when editing ends.
        branch = 1;
        this.items = items;
        this.tabState = tabState;
        this.shelfState = shelfState;
        this.onEvent = onEvent;
        this.editState = editState;
        this.selection = selection;
    }

    // Reports the chest click and opens the chest reward.
    public NovelScreenActionLambda(FuliViewModel selection,
            Function0 items,
            MutableState shelfState,
            MutableIntState tabState,
            MutableState editState,
            Context onEvent) {
        // In this branch shelfState holds the possibly null FuliTaskItem, tabState holds the chest
        // type and editState holds the string passed as the last argument to reportChestClick.
        branch = 2;
        this.selection = selection;
        this.items = items;
        this.shelfState = shelfState;
        this.tabState = tabState;
        this.editState = editState;
        this.onEvent = onEvent;
    }

    // Launches the WeChat group action when no request is in progress.
    public NovelScreenActionLambda(WechatGroupState selection,
            State items,
            CoroutineScope tabState,
            Context onEvent,
            ManagedActivityResultLauncher editState,
            MutableState shelfState) {
        // In this branch items holds the WechatGroupUiState that gates the click, and the scope,
        // context, launcher and state are passed on to PageListHandler.
        branch = 3;
        this.selection = selection;
        this.items = items;
        this.tabState = tabState;
        this.onEvent = onEvent;
        this.editState = editState;
        this.shelfState = shelfState;
    }

    /**
     * Every case returns Unit.INSTANCE. The work is done only through side effects on the captured
     * states, callbacks and view models.
     */
    @Override
    public final Object invoke() {
        Object result;
        switch (this.branch) {
            case 0: {
                NovelScreenActionLambda novelscreenactionlambda = this;
                Set set = (Set) novelscreenactionlambda.selection;
                List list = (List) novelscreenactionlambda.items;
                Set set2 = set;
                List list2 = list;
                NovelTab2 novelTab2 = (NovelTab2) novelscreenactionlambda.tabState;
                Function2 function2 = (Function2) novelscreenactionlambda.onEvent;
                MutableState mutableState = novelscreenactionlambda.shelfState;
                MutableState mutableState2 = (MutableState) novelscreenactionlambda.editState;
                // Only counts are compared, not contents. For example, with 1 of 3 items selected
                // bl is true and the click selects all; with 3 of 3 selected it is false and the
                // click clears the selection.
                boolean bl = set2.size() != list2.size();
                // Chooses one of two event names depending on whether this click selects all or
                // clears.
                String string = bl ? "\u5168\u9009\u4e66\u67b6\u6761\u76ee" : "\u53d6\u6d88\u5168\u9009\u4e66\u67b6\u6761\u76ee";
                Map map = MapsKt.mapOf(new Pair("tab", novelTab2.key), new Pair("itemCount", list2.size()));
                // The event is reported before the selection state is written, so the map carries
                // the item count at the time of the click.
                function2.invoke(string, map);
                if (bl) {
                    Iterable iterable = list2;
                    // Presizes the list from the item count; the value 10 applies only when the
                    // iterable is not a Collection.
                    ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    for (BookItem bookItem : (Iterable<BookItem>) iterable) {
                        arrayList.add(bookItem.bookId);
                    }
                    // toSet removes duplicate bookIds, so the new selection can be smaller than
                    // the list.
                    set = CollectionsKt.toSet(arrayList);
                } else {
                    set = EmptySet.INSTANCE;
                }
                // Writes to exactly one of the two selection states, so the selection on the other
                // tab is left unchanged.
                if (novelTab2 == NovelTab2.Shelf) {
                    mutableState.setValue((Object) set);
                } else {
                    mutableState2.setValue((Object) set);
                }
                result = Unit.INSTANCE;
                break;
            }
            case 1: {
                NovelScreenActionLambda novelscreenactionlambda = this;
                List list = (List) novelscreenactionlambda.items;
                NovelTab2 novelTab22 = (NovelTab2) novelscreenactionlambda.tabState;
                MutableState mutableState = novelscreenactionlambda.shelfState;
                Function2 function2 = (Function2) novelscreenactionlambda.onEvent;
                MutableState mutableState2 = (MutableState) novelscreenactionlambda.editState;
                MutableState mutableState3 = (MutableState) novelscreenactionlambda.selection;
                List list2 = list;
                // With an empty list the click does nothing: edit mode is not toggled and no event
                // is sent.
                if (!list2.isEmpty()) {
                    // Flips the boolean read through readBoolean2. The event name below is chosen
                    // by reading the new value back.
                    boolean bl = NovelScreensKt.readBoolean2(mutableState) ^ true;
                    mutableState.setValue((Object) bl);
                    String string = NovelScreensKt.readBoolean2(mutableState) ? "\u8fdb\u5165\u4e66\u67b6\u7f16\u8f91" : "\u5b8c\u6210\u4e66\u67b6\u7f16\u8f91";
                    Map map = MapsKt.mapOf(new Pair("tab", novelTab22.key), new Pair("itemCount", list2.size()));
                    function2.invoke(string, map);
                    // Leaving edit mode clears both selection sets, so a later entry into edit
                    // mode starts with nothing selected.
                    if (!NovelScreensKt.readBoolean2(mutableState)) {
                        Set set = EmptySet.INSTANCE;
                        mutableState2.setValue((Object) set);
                        mutableState3.setValue((Object) set);
                    }
                }
                result = Unit.INSTANCE;
                break;
            }
            case 2: {
                NovelScreenActionLambda novelscreenactionlambda = this;
                FuliViewModel fuliViewModel = (FuliViewModel) novelscreenactionlambda.selection;
                Function0 function0 = (Function0) novelscreenactionlambda.items;
                FuliTaskItem fuliTaskItem = (FuliTaskItem) novelscreenactionlambda.shelfState.getValue();
                int n = ((MutableIntState) novelscreenactionlambda.tabState).getIntValue();
                Activity activity;
                // Clamps a negative chest type to 0. For example, -1 becomes 0 and 3 stays 3, and
                // the clamped value is used both in the label and in openChestReward.
                int n2 = n < 0 ? 0 : n;
                String string = StringConcat.concatIntAndString(n2, "chest_reward_popup_watch_video:baoxiangType=");
                // The click is reported even when the task item is null. The reward is opened only
                // when it is not null.
                fuliViewModel.reportChestClick("chest", fuliTaskItem, string, (String) ((MutableState) novelscreenactionlambda.editState).getValue());
                // The captured callback runs after the report and before the reward is opened.
                function0.invoke();
                if (fuliTaskItem != null) {
                    Context context = (Context) novelscreenactionlambda.onEvent;
                    // openChestReward receives null instead of an Activity when the context is not
                    // an Activity.
                    if (context instanceof Activity) {
                        activity = (Activity) context;
                    } else {
                        activity = null;
                    }
                    fuliViewModel.openChestReward(fuliTaskItem, activity, n2);
                }
                result = Unit.INSTANCE;
                break;
            }
            default: {
                NovelScreenActionLambda novelscreenactionlambda = this;
                WechatGroupState wechatGroupState = (WechatGroupState) novelscreenactionlambda.selection;
                State state = (State) novelscreenactionlambda.items;
                CoroutineScope coroutineScope = (CoroutineScope) novelscreenactionlambda.tabState;
                Context context = (Context) novelscreenactionlambda.onEvent;
                ManagedActivityResultLauncher managedActivityResultLauncher = (ManagedActivityResultLauncher) novelscreenactionlambda.editState;
                MutableState mutableState = novelscreenactionlambda.shelfState;
                // Ignores the click while the state read from items is loading or requesting.
                if (!((WechatGroupUiState) state.getValue()).loading && !((WechatGroupUiState) state.getValue()).requesting) {
                    PageListHandler pageListHandler = new PageListHandler(coroutineScope, context, managedActivityResultLauncher, mutableState, 10);
                    WechatGroupState wechatGroupState2 = wechatGroupState;
                    // Checks the state on wechatGroupState.uiState a second time, and also
                    // requires that the group is not already joined, before handing
                    // WechatGroupJoinCoroutine and the view model scope to k5.y.z.
                    if (!((WechatGroupUiState) wechatGroupState2.uiState.getValue()).joined
                            && !((WechatGroupUiState) wechatGroupState2.uiState.getValue()).loading
                            && !((WechatGroupUiState) wechatGroupState2.uiState.getValue()).requesting) {
                        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(wechatGroupState2), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                                new WechatGroupJoinCoroutine(wechatGroupState2, pageListHandler, null));
                    }
                }
                result = Unit.INSTANCE;
                break;
            }
        }
        return result;
    }
}
