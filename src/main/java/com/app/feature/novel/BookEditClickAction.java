/*
 * Zero-argument action whose five untyped fields mean different things depending on kind. Kind 0
 * turns on edit mode for a long-pressed book, preselects that book's id for deletion and reports
 * the event with the current tab. Any other kind marks a request as started, schedules a delayed
 * timeout runnable on a Handler and then hands the JSON string to StringUtils.handle.
 */
package com.app.feature.novel;

import android.os.Handler;

import androidx.compose.runtime.MutableState;

import app.ads.DispatchRunnable;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import util.StringUtils;

public final class BookEditClickAction implements Function0 {
    public final int kind;

    public final Object book;

    public final Object currentTab;

    public final Object onAction;
    public final Object editModeState;

    public final Object selectedToDelete;

    /**
     * Arguments are stored out of order: obj3 goes to editModeState, obj4 to selectedToDelete and
     * obj5 to onAction, so callers must pass them in that order.
     */
    public BookEditClickAction(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i) {
        this.kind = i;
        this.book = obj;
        this.currentTab = obj2;
        this.editModeState = obj3;
        this.selectedToDelete = obj4;
        this.onAction = obj5;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Edit mode is switched on before the selection is replaced, so the edit UI opens
                // with this one book already chosen.
                NovelScreenComponents.setStateValue((MutableState) this.editModeState, true);
                ((MutableState) this.selectedToDelete).setValue(kotlin.collections.SetsKt.setOf(((BookItem) this.book).bookId));
                NovelTab2 novelTab2 = (NovelTab2) this.currentTab;
                String newState = novelTab2.tab;
                // The analytics payload holds a single "tab" entry taken from the current tab's
                // tab string.
                Map map = kotlin.collections.MapsKt.mapOf(new kotlin.Pair("tab", newState));
                ((Function2) this.onAction).invoke("长按书籍进入编辑", map);
                return kotlin.Unit.INSTANCE;
            default:
                ((AtomicBoolean) this.book).set(true);
                // In this branch the fields are reused: book is the started flag, selectedToDelete
                // is the flag the timeout runnable checks, currentTab is the JSON, onAction is the
                // continuation and editModeState is the Handler.
                AtomicBoolean atomicBoolean2 = (AtomicBoolean) this.selectedToDelete;
                String json2 = (String) this.currentTab;
                kotlinx.coroutines.CancellableContinuation cont = (kotlinx.coroutines.CancellableContinuation) this.onAction;
                Handler handler = (Handler) this.editModeState;
                // Gives up after 8 seconds if the request has not answered by then.
                handler.postDelayed(new DispatchRunnable(atomicBoolean2, json2, cont, handler), 8000L);
                // The JSON is handled only after the timeout is posted, so the timer is already
                // running when the request starts.
                StringUtils.handle(json2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
