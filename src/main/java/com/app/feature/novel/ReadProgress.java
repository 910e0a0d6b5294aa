/*
 * Immutable chapter-and-page position with value equality. Two instances are equal exactly when
 * both indexes match, and hashCode combines them as chapterIndex * 31 + pageIndex, so (2, 5)
 * hashes to 67.
 */
package com.app.feature.novel;

public final class ReadProgress {
    public final int chapterIndex;
    public final int pageIndex;

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("NovelReadingProgress(chapterIndex=");
        stringBuilder.append(this.chapterIndex);
        stringBuilder.append(", pageIndex=");
        // The text is labelled NovelReadingProgress; the page index and closing parenthesis are
        // appended last.
        return stringBuilder.append(this.pageIndex).append(")").toString();
    }

    public int hashCode() {
        return (Integer.hashCode(chapterIndex) * 31) + Integer.hashCode(pageIndex);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReadProgress)) {
            return false;
        }
        ReadProgress readProgress = (ReadProgress) other;
        return (chapterIndex == readProgress.chapterIndex) && (pageIndex == readProgress.pageIndex);
    }

    public ReadProgress(int chapterIndex, int pageIndex) {
        this.chapterIndex = chapterIndex;
        this.pageIndex = pageIndex;
    }
}
