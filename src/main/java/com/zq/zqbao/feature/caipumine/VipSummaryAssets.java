/*
 * Immutable holder of four int resource ids for a VIP summary card, with value equality. equals,
 * hashCode and toString all cover bgRes, titleRes, iconRes and vRes.
 */
package com.zq.zqbao.feature.caipumine;

public final class VipSummaryAssets {

    public final int bgRes;

    public final int titleRes;

    public final int iconRes;

    public final int vRes;

    public VipSummaryAssets(int bgRes, int titleRes, int iconRes, int vRes) {
        this.bgRes = bgRes;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.vRes = vRes;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in bgRes, titleRes, iconRes, vRes order, with 31 as the step, so two
        // instances that pass equals always hash alike.
        return Integer.hashCode(this.vRes) + ((Integer.hashCode(this.bgRes) * 31 + Integer.hashCode(this.titleRes)) * 31 + Integer.hashCode(this.iconRes)) * 31;
    }

    @Override
    public final String toString() {
        int bg = this.bgRes;
        int title = this.titleRes;
        int icon = this.iconRes;
        int v = this.vRes;
        StringBuilder builder = new StringBuilder("VipSummaryAssets(bgRes=").append(bg).append(", titleRes=").append(title)
                .append(", iconRes=").append(icon).append(", vRes=");
        return builder.append(v).append(")").toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof VipSummaryAssets) {
            VipSummaryAssets vipSummaryAssets = (VipSummaryAssets) obj;
            // Compares all four ids as plain ints. The class is final, so the instanceof check
            // never lets in a subclass that carries extra state.
            return this.bgRes == vipSummaryAssets.bgRes && this.titleRes == vipSummaryAssets.titleRes && this.iconRes == vipSummaryAssets.iconRes && this.vRes == vipSummaryAssets.vRes;
        }
        return false;
    }
}
