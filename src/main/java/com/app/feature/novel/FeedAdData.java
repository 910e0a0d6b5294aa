/*
 * Holds an immutable snapshot of one feed ad slot, with value equality over all five fields. The
 * fields record whether the slot is loading or visible, a show token, and the scene and feed keys.
 */
package com.app.feature.novel;

public final class FeedAdData {
    public final String feedKey;
    public final boolean isLoading;
    public final String sceneId;
    public final long showToken;
    public final boolean visible;

    /**
     * Parameter order differs from field order: sceneId, feedKey, isLoading, showToken, visible.
     */
    public FeedAdData(String str, String str2, boolean z, long j, boolean z2) {
        this.isLoading = z;
        this.visible = z2;
        this.showToken = j;
        this.sceneId = str;
        this.feedKey = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof FeedAdData) {
                FeedAdData feedAdData = (FeedAdData) obj;
                // sceneId and feedKey are compared with equals, so a null in either field of this
                // object throws NullPointerException.
                if (this.isLoading == feedAdData.isLoading && this.visible == feedAdData.visible && this.showToken == feedAdData.showToken && this.sceneId.equals(feedAdData.sceneId) && this.feedKey.equals(feedAdData.feedKey)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds isLoading, visible, showToken and sceneId in that order, multiplying by 31 after
        // each, then adds the hash of feedKey.
        int hash = (((Boolean.hashCode(this.isLoading) * 31 + Boolean.hashCode(this.visible)) * 31 + Long.hashCode(this.showToken)) * 31 + this.sceneId.hashCode()) * 31;
        return this.feedKey.hashCode() + hash;
    }

    @Override
    public final String toString() {
        // The printed label is NovelGoodBooksFeedAdItemState, not FeedAdData, so logs show that
        // name.
        StringBuilder sb = new StringBuilder("NovelGoodBooksFeedAdItemState(isLoading=");
        sb.append(this.isLoading);
        sb.append(", visible=");
        sb.append(this.visible);
        sb.append(", showToken=");
        sb.append(this.showToken);
        sb.append(", sceneId=");
        sb.append(this.sceneId);
        sb.append(", feedKey=");
        return sb.append(this.feedKey).append(")").toString();
    }
}
