/*
 * Value holder pairing a group title with its books; it is compared, hashed and printed by both
 * fields.
 */
package com.app.feature.novel;

import java.util.ArrayList;

public final class HistoryBookGroup {
    public final ArrayList books;
    public final String title;

    public HistoryBookGroup(String title, ArrayList books) {
        this.title = title;
        this.books = books;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof HistoryBookGroup) {
                HistoryBookGroup historyBookGroup = (HistoryBookGroup) other;
                // Both fields are dereferenced, so title and books must be non-null; the books
                // compare element by element, in order, through ArrayList.equals.
                if (this.title.equals(historyBookGroup.title) && this.books.equals(historyBookGroup.books)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines title.hashCode() * 31 with books.hashCode(), so equal groups hash equally.
        return this.books.hashCode() + (this.title.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "HistoryBookGroup(title=" + this.title + ", books=" + this.books + ")";
    }
}
