/*
 * Orders BookItem values with a primary comparator and breaks ties by each book's reading
 * progress, looked up through keySelector. Kind 0 casts the base comparator to NovelComparator,
 * and any other kind casts it to Comparator. Both branches then apply the same tie-break, so a
 * comparator of the wrong type throws ClassCastException on the first compare.
 */
package com.app.feature.novel;

import java.util.Comparator;

import kotlin.jvm.functions.Function1;

public final class ChapterPageComparator implements Comparator {
    public final int kind;
    public final Comparator baseComparator;
    public final Function1 keySelector;
    public int compare(Object left, Object right) {
        switch (this.kind) {
            case 0: {
                int compare = ((NovelComparator) this.baseComparator).compare(left, right);
                // Ties fall back to reading progress, furthest read first.
                if (compare == 0) {
                    ReadProgress rightProgress = (ReadProgress) this.keySelector.invoke(((BookItem) right).bookId);
                    // Progress folds into one number, chapterIndex * 1000 + pageIndex; chapter 3
                    // page 12 gives 3012. Chapter-before-page order holds only while pageIndex
                    // stays below 1000.
                    Integer rightKey = rightProgress.chapterIndex * 1000 + rightProgress.pageIndex;
                    ReadProgress leftProgress = (ReadProgress) this.keySelector.invoke(((BookItem) left).bookId);
                    // The right book's key is passed first, reversing the left-right order.
                    // keySelector must return a non-null ReadProgress, or the field read throws.
                    compare = kotlin.comparisons.ComparisonsKt.compareValues(rightKey, leftProgress.chapterIndex * 1000 + leftProgress.pageIndex);
                }
                return compare;
            }
            default: {
                int compare2 = ((Comparator) this.baseComparator).compare(left, right);
                if (compare2 == 0) {
                    ReadProgress rightProgress = (ReadProgress) this.keySelector.invoke(((BookItem) right).bookId);
                    Integer rightKey = rightProgress.chapterIndex * 1000 + rightProgress.pageIndex;
                    ReadProgress leftProgress = (ReadProgress) this.keySelector.invoke(((BookItem) left).bookId);
                    compare2 = kotlin.comparisons.ComparisonsKt.compareValues(rightKey, leftProgress.chapterIndex * 1000 + leftProgress.pageIndex);
                }
                return compare2;
            }
        }
    }
    public ChapterPageComparator(Comparator comparator, Function1 keySelector, int kind) {
        this.kind = kind;
        this.baseComparator = comparator;
        this.keySelector = keySelector;
    }
}
