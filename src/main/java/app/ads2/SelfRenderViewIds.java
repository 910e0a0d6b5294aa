/*
 * Immutable value object holding nine int ids named layout, title, description, call-to-action,
 * icon image, main image, media view, source and logo layout. equals and hashCode cover all nine
 * fields. hashCode and toString also account for four more ids that are fixed at -1 and not
 * stored.
 */
package app.ads2;

import ad.callback.UiHelper;
import ad.callback.UiHelperKt;

public final class SelfRenderViewIds {

    public final int layoutId;

    public final int titleId;

    public final int descriptionId;

    public final int callToActionId;

    public final int iconImageId;

    public final int mainImageId;

    public final int mediaViewId;

    public final int sourceId;

    public final int logoLayoutId;

    /**
     * Values are stored as given; nothing checks that an id is valid or distinct.
     */
    public SelfRenderViewIds(int layoutId, int titleId, int descriptionId, int callToActionId, int iconImageId, int mainImageId, int mediaViewId, int sourceId, int logoLayoutId) {
        this.layoutId = layoutId;
        this.titleId = titleId;
        this.descriptionId = descriptionId;
        this.callToActionId = callToActionId;
        this.iconImageId = iconImageId;
        this.mainImageId = mainImageId;
        this.mediaViewId = mediaViewId;
        this.sourceId = sourceId;
        this.logoLayoutId = logoLayoutId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only another SelfRenderViewIds can be equal; null or any other type falls through to
        // false.
        if (obj instanceof SelfRenderViewIds) {
            SelfRenderViewIds adViewIds = (SelfRenderViewIds) obj;
            if (this.layoutId == adViewIds.layoutId && this.titleId == adViewIds.titleId && this.descriptionId == adViewIds.descriptionId && this.callToActionId == adViewIds.callToActionId && this.iconImageId == adViewIds.iconImageId && this.mainImageId == adViewIds.mainImageId && this.mediaViewId == adViewIds.mediaViewId && this.sourceId == adViewIds.sourceId && this.logoLayoutId == adViewIds.logoLayoutId) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the nine fields left to right with multiplier 31, then folds in three -1 terms,
        // multiplies by 31 once more and adds -1; int overflow wraps. For all-zero fields the sum
        // stays 0, then becomes -1, -32 and -993, times 31 gives -30783, and adding -1 gives
        // -30784. The -1 terms are constant, so equal objects still hash equally.
        return Integer.hashCode(-1) + (((((((((((Integer.hashCode(this.layoutId) * 31 + Integer.hashCode(this.titleId)) * 31 + Integer.hashCode(this.descriptionId)) * 31 + Integer.hashCode(this.callToActionId)) * 31 + Integer.hashCode(this.iconImageId)) * 31 + Integer.hashCode(this.mainImageId)) * 31 + Integer.hashCode(this.mediaViewId)) * 31 + Integer.hashCode(this.sourceId)) * 31 + Integer.hashCode(this.logoLayoutId)) * 31 + Integer.hashCode(-1)) * 31 + Integer.hashCode(-1)) * 31 + Integer.hashCode(-1)) * 31;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SelfRenderMediationViewIds(layoutId=");
        sb.append(this.layoutId);
        sb.append(", titleId=");
        sb.append(this.titleId);
        sb.append(", descriptionId=");
        sb.append(this.descriptionId);
        sb.append(", callToActionId=");
        sb.append(this.callToActionId);
        sb.append(", iconImageId=");
        sb.append(this.iconImageId);
        sb.append(", mainImageId=");
        sb.append(this.mainImageId);
        sb.append(", mediaViewId=");
        sb.append(this.mediaViewId);
        sb.append(", sourceId=");
        sb.append(this.sourceId);
        sb.append(", logoLayoutId=");
        // The text begins with SelfRenderMediationViewIds, not the class name. It ends with the
        // four -1 ids that match the constant terms in hashCode.
        return UiHelperKt.appendIntAndString(UiHelper.INSTANCE, this.logoLayoutId, sb, ", groupImage1Id=-1, groupImage2Id=-1, groupImage3Id=-1, shakeViewContainerId=-1)");
    }
}
