/*
 * Coroutine body that brings four id-set states in line with the current shelf and history book
 * lists and may clear a pending flag. invoke builds a copy bound to the continuation through
 * create and runs invokeSuspend at once. invokeSuspend handles shelfIds, historyIds,
 * shelfSelectedIds and historySelectedIds in that order. For each one it collects book ids from
 * the matching list, passes them through CollectionsKt.toSet, and writes back
 * CollectionsKt.intersect of the current value and that result.
 */
package com.app.feature.novel;

import androidx.compose.runtime.MutableState;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function2;

public final class NovelSyncBooksEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final List historyBooks;
    public final MutableState historyIds;
    public final MutableState historySelectedIds;
    public final MutableState pendingFlag;
    /**
     * Only its emptiness is read, to decide whether pendingFlag is cleared.
     */
    public final List pendingBooks;
    public final List shelfBooks;
    public final MutableState shelfIds;
    public final MutableState shelfSelectedIds;

    public NovelSyncBooksEffect(List shelfBooks, List historyBooks, List pendingBooks, MutableState shelfIds, MutableState historyIds, MutableState shelfSelectedIds, MutableState historySelectedIds, MutableState pendingFlag, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.shelfBooks = shelfBooks;
        this.historyBooks = historyBooks;
        this.pendingBooks = pendingBooks;
        this.shelfIds = shelfIds;
        this.historyIds = historyIds;
        this.shelfSelectedIds = shelfSelectedIds;
        this.historySelectedIds = historySelectedIds;
        this.pendingFlag = pendingFlag;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new NovelSyncBooksEffect(this.shelfBooks, this.historyBooks, this.pendingBooks, this.shelfIds, this.historyIds, this.shelfSelectedIds, this.historySelectedIds, this.pendingFlag, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        NovelSyncBooksEffect novelSyncBooksEffect = (NovelSyncBooksEffect) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        novelSyncBooksEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // Each id set keeps only the ids of books still present in the matching list
        MutableState mutableState = this.shelfIds;
        Iterable value = (Iterable) mutableState.getValue();
        // Worked case: shelfBooks holding books with ids "a" and "c" gives list ["a", "c"] before
        // it is combined with the current shelfIds value.
        ArrayList list = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(this.shelfBooks, 10));
        // bookId is read from every element, so every book in the list must be non-null.
        for (BookItem bookItem : (Iterable<BookItem>) this.shelfBooks) {
            list.add(bookItem.bookId);
        }
        mutableState.setValue(kotlin.collections.CollectionsKt.intersect(value, (Iterable) kotlin.collections.CollectionsKt.toSet(list)));
        MutableState mutableState2 = this.historyIds;
        Iterable value2 = (Iterable) mutableState2.getValue();
        ArrayList list2 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(this.historyBooks, 10));
        for (BookItem bookItem : (Iterable<BookItem>) this.historyBooks) {
            list2.add(bookItem.bookId);
        }
        mutableState2.setValue(kotlin.collections.CollectionsKt.intersect(value2, (Iterable) kotlin.collections.CollectionsKt.toSet(list2)));
        // The selected-id state is rebuilt from shelfBooks again, the same list used for shelfIds;
        // historySelectedIds below likewise reuses historyBooks.
        MutableState mutableState3 = this.shelfSelectedIds;
        Iterable value3 = (Iterable) mutableState3.getValue();
        ArrayList list3 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(this.shelfBooks, 10));
        for (BookItem bookItem : (Iterable<BookItem>) this.shelfBooks) {
            list3.add(bookItem.bookId);
        }
        mutableState3.setValue(kotlin.collections.CollectionsKt.intersect(value3, (Iterable) kotlin.collections.CollectionsKt.toSet(list3)));
        MutableState mutableState4 = this.historySelectedIds;
        Iterable value4 = (Iterable) mutableState4.getValue();
        ArrayList list4 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(this.historyBooks, 10));
        for (BookItem bookItem : (Iterable<BookItem>) this.historyBooks) {
            list4.add(bookItem.bookId);
        }
        mutableState4.setValue(kotlin.collections.CollectionsKt.intersect(value4, (Iterable) kotlin.collections.CollectionsKt.toSet(list4)));
        // pendingFlag is only ever cleared here, never set; while pending books remain, it keeps
        // whatever value it had.
        if (this.pendingBooks.isEmpty()) {
            NovelScreenComponents.setStateValue(this.pendingFlag, false);
        }
        return kotlin.Unit.INSTANCE;
    }
}
