/*
 * Bundles a novel screen's view model, page config and reader state holders into one callback that
 * opens a book. When called with a book and an optional secondary tab, it sets the title only if a
 * tab is given, logs a start-reading event, then passes every state holder and the book to
 * handleBookOpen with NovelTab.Tabs as the source.
 */
package com.app.feature.novel

import android.content.Context
import androidx.compose.runtime.MutableState

class BookOpenHandler(
    val screenState: NovelViewModel,
    val config: NovelPage,
    val bookTitleState: MutableState<String?>,
    val context: Context,
    val tab: NovelTab,
    val pageState: MutableState<NovelPageRequest?>,
    val listState: MutableState<NovelListRequest?>,
    val bookState: MutableState<BookItem?>,
    val chapterIndexState: MutableState<Int>,
    val pageIndexState: MutableState<Int>,
    val scrollIndexState: MutableState<Int>,
    val scrollOffsetState: MutableState<Int>
) : Function2<BookItem, NovelTab2?, Unit> {

    override fun invoke(
        book: BookItem,
        nt: NovelTab2?
    ) {
        if (nt != null) {
            bookTitleState.value = nt.name
        }
        // The event's page name comes from the secondary tab when one is given, otherwise from the
        // page config.
        screenState.track("点击开始阅读", if (nt != null) nt.pageName else config.pageName, book = book)

        handleBookOpen(
            screenState,
            context,
            tab,
            pageState,
            listState,
            bookState,
            chapterIndexState,
            pageIndexState,
            scrollIndexState,
            scrollOffsetState,
            book,
            NovelTab.Tabs
        )
    }
}
