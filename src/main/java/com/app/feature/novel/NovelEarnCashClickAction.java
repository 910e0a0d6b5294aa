/*
 * Click handler for the earn-cash entry. It reports a click through NovelViewModel with one of two
 * page names, chosen by kind, and then runs the onDone callback.
 */
package com.app.feature.novel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Reports an earn-cash click for a book, then runs the callback.
public final class NovelEarnCashClickAction implements Function0 {
    /**
     * 0 uses the first page name; any other value uses the second.
     */
    public final int kind;
    public final NovelViewModel context;
    public final BookItem item;
    public final Function0 onDone;

    public NovelEarnCashClickAction(NovelViewModel novelViewModel, BookItem bookItem, Function0 function0, int n) {
        super();
        this.kind = n;
        this.context = novelViewModel;
        this.item = bookItem;
        this.onDone = function0;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (this.kind) {
            case 0: {
                // The trailing int is the default-argument mask that Kotlin's $default functions
                // read. The null arguments are the ones left to their defaults.
                NovelViewModel.trackEvent((NovelViewModel)this.context, (String)"\u70b9\u51fb\u8d5a\u73b0\u91d1", (String)"\u5c0f\u8bf4\u8be6\u60c5", null, (BookItem)this.item, null, null, null, (int)116);
                // onDone runs only after the report call returns.
                this.onDone.invoke();
                result = Unit.INSTANCE;
                break;
            }
            default: {
                NovelViewModel.trackEvent((NovelViewModel)this.context, (String)"\u70b9\u51fb\u8d5a\u73b0\u91d1", (String)"\u5c0f\u8bf4\u9605\u8bfb", null, (BookItem)this.item, null, null, null, (int)116);
                this.onDone.invoke();
                result = Unit.INSTANCE;
                break;
            }
        }
        return result;
    }
}
