/*
 * Click handler for the two read actions of the bookshelf more sheet. invoke logs a tracking event
 * with the sheet's tab name and book id, then hides the sheet by setting visibleState to null. It
 * then maps the sheet's source to a NovelTab2 and hands the book and tab to onRead. Kind picks
 * only which event label is logged; every step after the event is the same.
 */
package com.app.feature.novel;

import androidx.compose.runtime.MutableState;

import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NovelMenuAction2 implements Function0 {
    public final int kind;
    public final Function2 onRead;
    public final BookshelfMoreSheetState sheetState;
    public final Function2 trackEvent;
    public final MutableState visibleState;

    public NovelMenuAction2(BookshelfMoreSheetState sheetState, Function2 onRead, Function2 trackEvent, MutableState visibleState, int kind) {
        this.kind = kind;
        this.sheetState = sheetState;
        this.onRead = onRead;
        this.trackEvent = trackEvent;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Both map entries are read from sheetState, so sheetState.source and
                // sheetState.book must be non-null.
                Map F = kotlin.collections.MapsKt.mapOf(new kotlin.Pair[]{new kotlin.Pair("tab", this.sheetState.source.tabName), new kotlin.Pair("bookId", this.sheetState.book.bookId)});
                this.trackEvent.invoke("三点弹层继续阅读", F);
                // The sheet is cleared before onRead runs, so onRead already observes visibleState
                // as null.
                this.visibleState.setValue(null);
                // Source ordinal 0 maps to Shelf and ordinal 1 maps to History; any other ordinal
                // throws NoWhenBranchMatchedException, after the event has been sent and the sheet
                // cleared.
                int ordinal = this.sheetState.source.ordinal();
                NovelTab2 novelTab2 = NovelTab2.History;
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        novelTab2 = NovelTab2.History;
                    } else {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                } else {
                    novelTab2 = NovelTab2.Shelf;
                }
                this.onRead.invoke(this.sheetState.book, novelTab2);
                return kotlin.Unit.INSTANCE;
            default:
                Map F2 = kotlin.collections.MapsKt.mapOf(new kotlin.Pair[]{new kotlin.Pair("tab", this.sheetState.source.tabName), new kotlin.Pair("bookId", this.sheetState.book.bookId)});
                this.trackEvent.invoke("三点弹层去详情", F2);
                this.visibleState.setValue(null);
                int ordinal2 = this.sheetState.source.ordinal();
                NovelTab2 novelTab22 = NovelTab2.History;
                if (ordinal2 != 0) {
                    if (ordinal2 == 1) {
                        novelTab22 = NovelTab2.History;
                    } else {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                } else {
                    novelTab22 = NovelTab2.Shelf;
                }
                this.onRead.invoke(this.sheetState.book, novelTab22);
                return kotlin.Unit.INSTANCE;
        }
    }
}
