/*
 * Comparator with two fixed orderings chosen by kind: 0 orders NovelChapter by chapter number, and
 * anything else orders FuliTaskState by its order field.
 */
package com.app.feature.novel;

import java.util.Comparator;

public final class NullableIndexComparator implements Comparator {
    public final int kind;
    @Override
    public final int compare(Object left, Object right) {
        switch (this.kind) {
            case 0:
                // Chapters without a positive number sort last.
                return kotlin.comparisons.ComparisonsKt.compareValues(((NovelChapter) left).getChapterNo() > 0 ? ((NovelChapter) left).getChapterNo() : Integer.MAX_VALUE, ((NovelChapter) right).getChapterNo() > 0 ? ((NovelChapter) right).getChapterNo() : Integer.MAX_VALUE);
            default:
                return kotlin.comparisons.ComparisonsKt.compareValues(((com.zq.zqbao.feature.fuli.FuliTaskState) left).order, ((com.zq.zqbao.feature.fuli.FuliTaskState) right).order);
        }
    }
    public NullableIndexComparator(int kind) {
        this.kind = kind;
    }
}
