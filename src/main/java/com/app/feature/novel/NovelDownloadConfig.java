/*
 * A value-like class whose settings are constants, so every instance compares equal and all share
 * one hash.
 */
package com.app.feature.novel;

// Fixed download settings: full download for members, rewarded download of 20 chapters.
public final class NovelDownloadConfig {

    @Override
    public final int hashCode() {
        // Follows the usual 31-multiplier hash over two booleans and an int, applied to the
        // constants true, true and 20.
        int hash = (Boolean.hashCode(true) * 31 + Boolean.hashCode(true)) * 31;
        return Integer.hashCode(20) + hash;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NovelDownloadConfig)) {
            return false;
        }
        // Any other NovelDownloadConfig is equal, because nothing varies between instances.
        return true;
    }

    @Override
    public final String toString() {
        return "NovelDownloadConfig(memberFullDownloadEnabled=true, rewardTwentyChapterDownloadEnabled=true, rewardChapterCount=20)";
    }
}
