/*
 * Value key that identifies one reader page by chapter index, page index and whether it is an ad
 * page; two keys are equal only when all three fields match.
 */
package com.app.feature.novel;

import ad.callback.UiHelper;
import ad.callback.UiHelperKt;

public final class ReaderPageAnimationKey {
    public final int chapterIndex;
    public final int pageIndex;
    public final boolean isAdPage;

    public ReaderPageAnimationKey(int i, int i2, boolean z) {
        this.chapterIndex = i;
        this.pageIndex = i2;
        this.isAdPage = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReaderPageAnimationKey)) {
            return false;
        }
        ReaderPageAnimationKey readerpageanimationkey = (ReaderPageAnimationKey) obj;
        if (this.chapterIndex != readerpageanimationkey.chapterIndex) {
            return false;
        }
        if (this.pageIndex != readerpageanimationkey.pageIndex) {
            return false;
        }
        return this.isAdPage == readerpageanimationkey.isAdPage;
    }

    @Override
    public final int hashCode() {
        // The boolean's hash is added to a value computed from pageIndex and 31 times
        // chapterIndex's hash, so every field compared by equals feeds into the hash.
        return Boolean.hashCode(this.isAdPage) + (Integer.hashCode(this.chapterIndex) * 31 + Integer.hashCode(this.pageIndex)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ReaderPageAnimationKey(chapterIndex=");
        sb.append(this.chapterIndex);
        sb.append(", pageIndex=");
        sb.append(this.pageIndex);
        sb.append(", isAdPage=");
        // The closing parenthesis is handed to the helper together with the boolean, which
        // finishes the string.
        return UiHelperKt.appendBooleanString(UiHelper.INSTANCE, sb, this.isAdPage, ")");
    }
}
