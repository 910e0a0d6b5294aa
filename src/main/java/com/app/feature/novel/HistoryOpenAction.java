/*
 * Zero-argument action whose three untyped fields change meaning with kind. Kind 0 hands a book
 * from reading history to the shelf-book handler, together with its state and callback. Any other
 * kind treats the fields as a welfare ad controller, a shared flag and a continuation: it drops
 * the interstitial type from the ad manager's pending set and resumes the waiting continuation
 * with true.
 */
package com.app.feature.novel;

import androidx.compose.runtime.MutableState;

import java.util.concurrent.atomic.AtomicBoolean;

import app.ads2.AdType2;
import app.ads2.GromoreAdManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HistoryOpenAction implements Function0 {
    public final int kind;
    public final Object callback;

    public final Object state;

    public final Object viewModel;

    /**
     * The first object becomes viewModel, the second state and the third callback; in kind 0
     * viewModel actually holds a BookItem.
     */
    public HistoryOpenAction(int i, Object obj, Object obj2, Object obj3) {
        this.kind = i;
        this.viewModel = obj;
        this.state = obj2;
        this.callback = obj3;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                BookshelfSource bookshelfSource = BookshelfSource.History;
                Function2 callback = (Function2) this.callback;
                BookItem book = (BookItem) this.viewModel;
                // The History source tells the handler where the book was opened from.
                NovelScreenComponents.handleShelfBook((MutableState) this.state, callback, book, bookshelfSource);
                return kotlin.Unit.INSTANCE;
            default:
                GromoreAdManager adManager = ((com.zq.zqbao.feature.fuli.WelfareAdController) this.viewModel).adManager;
                AdType2 adType = AdType2.INTERSTITIAL;
                // Interstitial is removed from the pending types before resuming, so code that
                // continues after the resume no longer sees it as pending.
                adManager.pendingTypes.remove(adType);
                AtomicBoolean resumed = (AtomicBoolean) this.state;
                // compareAndSet works on a flag other callbacks can also set, and isActive stops a
                // continuation that is already finished or cancelled from being resumed.
                kotlinx.coroutines.CancellableContinuation cont = (kotlinx.coroutines.CancellableContinuation) this.callback;
                // Resume the waiting continuation only once.
                if (resumed.compareAndSet(false, true) && cont.isActive()) {
                    cont.resumeWith(Boolean.TRUE);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
