/*
 * Immutable value holder for a level card: three int ids, a packed text color, a list of lines and
 * three dp offsets. It has value-based equals, hashCode and toString, plus a helper that replaces
 * only the lines.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.Dp;

import java.util.List;

public final class LevelCardModel {
    public final int bgRes;
    public final List lines;
    public final float textEnd;
    public final float textStart;
    public final float textTop;
    public final long textColor;
    public final int titleRes;
    public final int vRes;

    /**
     * Stores the list reference it is given. The ints, color and offsets are kept exactly as
     * passed, with no range checks.
     */
    public LevelCardModel(int i, int i2, int i3, long j, List list, float f, float f2, float f3) {
        this.bgRes = i;
        this.titleRes = i2;
        this.vRes = i3;
        this.textColor = j;
        this.lines = list;
        this.textStart = f;
        this.textTop = f2;
        this.textEnd = f3;
    }

    /**
     * Copies every field from levelCardModel except lines, which becomes list; levelCardModel
     * itself is left untouched.
     */
    public static LevelCardModel copyWithLines(LevelCardModel levelCardModel, List list) {
        return new LevelCardModel(levelCardModel.bgRes, levelCardModel.titleRes, levelCardModel.vRes, levelCardModel.textColor, list, levelCardModel.textStart, levelCardModel.textTop, levelCardModel.textEnd);
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof LevelCardModel) {
                LevelCardModel levelCardModel = (LevelCardModel) obj;
                // Equal only when all eight fields match. Color and the three offsets are compared
                // through the Color and Dp helpers, not raw comparison. lines use List.equals, so
                // two distinct lists with the same elements in order count as equal.
                return this.bgRes == levelCardModel.bgRes && this.titleRes == levelCardModel.titleRes && this.vRes == levelCardModel.vRes && Color.equals_impl0(this.textColor, levelCardModel.textColor) && this.lines.equals(levelCardModel.lines) && Dp.equals_impl0(this.textStart, levelCardModel.textStart) && Dp.equals_impl0(this.textTop, levelCardModel.textTop) && Dp.equals_impl0(this.textEnd, levelCardModel.textEnd);
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Starts from Integer.hashCode(bgRes) * 31 and folds in titleRes, vRes, textColor, lines,
        // textStart and textTop in turn, times 31 after each. It then adds the textEnd hash, so it
        // reads the same eight fields equals compares.
        return Dp.hashCode_impl(this.textEnd) + ((((((Integer.hashCode(this.bgRes) * 31 + Integer.hashCode(this.titleRes)) * 31 + Integer.hashCode(this.vRes)) * 31 + Long.hashCode(this.textColor)) * 31 + this.lines.hashCode()) * 31 + Float.hashCode(this.textStart)) * 31 + Float.hashCode(this.textTop)) * 31;
    }

    public final String toString() {
        // Color and Dp values are turned into text first, so they print in their own formats
        // rather than as the raw long and float.
        String color_impl0 = Color.toString_impl(this.textColor);
        String dp = Dp.toString_impl(this.textStart);
        String dp2 = Dp.toString_impl(this.textTop);
        String dp3 = Dp.toString_impl(this.textEnd);
        StringBuilder sb = new StringBuilder("LevelCardModel(bgRes=");
        sb.append(this.bgRes);
        sb.append(", titleRes=");
        sb.append(this.titleRes);
        sb.append(", vRes=");
        sb.append(this.vRes).append(", textColor=").append(color_impl0).append(", lines=");
        sb.append(this.lines);
        sb.append(", textStart=");
        sb.append(dp);
        sb.append(", textTop=");
        return sb.append(dp2).append(", textEnd=").append(dp3).append(")").toString();
    }
}
