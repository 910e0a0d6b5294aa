/*
 * Runs one confirmed removal of bookshelf or history entries and updates the screen state that
 * tracks them. Variant 0 comes from the single-book sheet and removes one bookId. Variant 1 comes
 * from the confirmation dialog and removes a whole id set. Both send an analytics event through
 * onEvent first and then set selectionState to null. After that they rewrite the relevant
 * MutableState sets and invoke a removal callback. The stateHolder field is a MutableState in
 * variant 0 but a Function1 batch callback in variant 1.
 */
package com.app.feature.novel;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;

import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.EmptySet;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BookRemoveAction implements Function0 {
    public final int variant;
    public final Object target;
    public final Function1 onRemoved;
    public final Function1 onBookRemoved;
    /**
     * Typed Object because variant 0 stores a MutableState here and variant 1 stores the Function1
     * batch-removal callback.
     */
    public final Object stateHolder;
    public final Function2 onEvent;
    public final MutableState selectionState;
    public final MutableState historyState;
    public final MutableState shelfState;
    public final MutableState tabState;

    /**
     * Builds variant 1 for the confirm dialog. The BookshelfConfirmAction goes into target and
     * onBatchRemoved goes into stateHolder.
     */
    public BookRemoveAction(MutableState selectionState, MutableState historyState, MutableState shelfState, MutableState tabState, BookshelfConfirmAction confirmAction, Function1 onRemoved, Function1 onBookRemoved, Function1 onBatchRemoved, Function2 onEvent) {
        this.variant = 1;
        this.target = confirmAction;
        this.onRemoved = onRemoved;
        this.onBookRemoved = onBookRemoved;
        this.stateHolder = onBatchRemoved;
        this.onEvent = onEvent;
        this.selectionState = selectionState;
        this.historyState = historyState;
        this.shelfState = shelfState;
        this.tabState = tabState;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableState tabState = this.tabState;
        MutableState shelfState = this.shelfState;
        Object holder = this.stateHolder;
        Function1 onBookRemoved = this.onBookRemoved;
        MutableState historyState = this.historyState;
        Function1 onRemoved = this.onRemoved;
        MutableState selectionState = this.selectionState;
        Function2 onEvent = this.onEvent;
        Object targetObj = this.target;
        switch (this.variant) {
            case 0:
                // In variant 0, target is the sheet state naming one book and the source it was
                // opened from.
                BookshelfMoreSheetState sheetState = (BookshelfMoreSheetState) targetObj;
                BookshelfSource bookSource = sheetState.source;
                // The source picks one of two fixed event names. The params are the source's
                // tabName and the book's bookId.
                String event = bookSource == BookshelfSource.History ? "\u4e09\u70b9\u5f39\u5c42\u5220\u9664\u6d4f\u89c8\u5386\u53f2" : "\u4e09\u70b9\u5f39\u5c42\u79fb\u51fa\u4e66\u67b6";
                Pair[] params = new Pair[2];
                String tabName = bookSource.tabName;
                params[0] = new Pair("tab", tabName);
                BookItem bookItem = sheetState.book;
                String bookIdParam = bookItem.bookId;
                params[1] = new Pair("bookId", bookIdParam);
                onEvent.invoke(event, MapsKt.mapOf(params));
                selectionState.setValue(null);
                String bookId = bookItem.bookId;
                // For History, both historyState and shelfState are replaced with SetsKt.minus
                // applied to their current set and bookId. onRemoved then gets the value
                // SetsKt.setOf returns for bookId. Otherwise tabState and the stateHolder MutableState are updated the
                // same way, and onBookRemoved gets the bare bookId.
                if (bookSource == BookshelfSource.History) {
                    historyState.setValue(kotlin.collections.SetsKt.minus((Set) historyState.getValue(), bookId));
                    shelfState.setValue(kotlin.collections.SetsKt.minus((Set) shelfState.getValue(), bookId));
                    onRemoved.invoke(kotlin.collections.SetsKt.setOf(bookId));
                } else {
                    tabState.setValue(kotlin.collections.SetsKt.minus((Set) tabState.getValue(), bookId));
                    MutableState extraState = (MutableState) holder;
                    extraState.setValue(kotlin.collections.SetsKt.minus((Set) extraState.getValue(), bookId));
                    onBookRemoved.invoke(bookId);
                }
                return unit;
            default:
                BookshelfConfirmAction confirmAction = (BookshelfConfirmAction) targetObj;
                String confirmEvent = confirmAction.isHistory ? "\u786e\u8ba4\u5220\u9664\u6d4f\u89c8\u5386\u53f2" : "\u786e\u8ba4\u79fb\u51fa\u4e66\u67b6";
                Set ids = confirmAction.ids;
                // selectedCount is the size of the id set being confirmed. The same set is passed
                // on to the removal callbacks below.
                Integer count = ids.size();
                Map map = MapsKt.mapOf(new Pair("selectedCount", count));
                ProvidableCompositionLocal localStyle = NovelScreenComponents.LocalNovelStyle;
                onEvent.invoke(confirmEvent, map);
                selectionState.setValue(null);
                EmptySet emptySet = EmptySet.INSTANCE;
                // History removal always passes the whole set to onRemoved. Shelf removal splits
                // by size. With 1 id, onBookRemoved gets the value CollectionsKt.first returns for
                // the set.
                // With 0 or 3 ids, the stateHolder Function1 gets the full set.
                if (confirmAction.isHistory) {
                    onRemoved.invoke(ids);
                    // Removed entries leave nothing selected, so the history or shelf selection
                    // set is replaced with the shared EmptySet.
                    historyState.setValue(emptySet);
                } else {
                    if (ids.size() == 1) {
                        onBookRemoved.invoke(kotlin.collections.CollectionsKt.first((Iterable) ids));
                    } else {
                        ((Function1) holder).invoke(ids);
                    }
                    shelfState.setValue(emptySet);
                }
                // Runs for both history and shelf confirms, so edit mode on tabState always ends
                // after a confirmed removal.
                NovelScreenComponents.setEditMode(tabState, false);
                return unit;
        }
    }

    /**
     * Builds variant 0 for the single-book sheet. Here the extra MutableState goes into
     * stateHolder.
     */
    public BookRemoveAction(BookshelfMoreSheetState sheetState, Function1 onRemoved, Function1 onBookRemoved, Function2 onEvent, MutableState selectionState, MutableState historyState, MutableState shelfState, MutableState tabState, MutableState extraState) {
        this.variant = 0;
        this.target = sheetState;
        this.onRemoved = onRemoved;
        this.onBookRemoved = onBookRemoved;
        this.onEvent = onEvent;
        this.selectionState = selectionState;
        this.historyState = historyState;
        this.shelfState = shelfState;
        this.tabState = tabState;
        this.stateHolder = extraState;
    }
}
