/*
 * Value holder for one ranking: a title, a subtitle, a ranking type string and the list of books.
 * Equality and hashing use all four fields, with the list compared element by element, so two
 * rankings holding equal books in the same order are equal.
 */
package com.app.feature.novel;

import java.util.ArrayList;

public final class NovelRankingData {
    public final String title;
    public final String subtitle;

    public final String rankingType;

    /**
     * Declared as a raw ArrayList, so its element type is not checked here.
     */
    public final ArrayList books;

    public NovelRankingData(String str, String str2, String str3, ArrayList arrayList) {
        this.title = str;
        this.subtitle = str2;
        this.rankingType = str3;
        this.books = arrayList;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof NovelRankingData) {
                NovelRankingData z = (NovelRankingData) obj;
                // Fields are compared in declaration order, and the list is compared last because
                // it is the most expensive.
                return this.title.equals(z.title) && this.subtitle.equals(z.subtitle) && this.rankingType.equals(z.rankingType) && this.books.equals(z.books);
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The three strings are folded with multiplier 31, and the list's hash is added at the
        // end.
        return this.books.hashCode() + ((this.title.hashCode() * 31 + this.subtitle.hashCode()) * 31 + this.rankingType.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        return "NovelRankingData(title=" + this.title + ", subtitle=" + this.subtitle + ", rankingType=" + this.rankingType + ", books=" + this.books + ")";
    }
}
