/*
 * A value holding a scale factor and a visible height, with helpers that multiply integer design
 * units by the scale to give dp and sp sizes for the sleep layout. equals and hashCode cover both
 * fields, and only toString reads visibleHeight within this class.
 */
package com.zq.zqbao.feature.sleep;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

public final class SleepDesignMetrics {

    public final float scale;
    public final float visibleHeight;

    public SleepDesignMetrics(float f, float f2) {
        this.scale = f;
        this.visibleHeight = f2;
    }

    /**
     * The result is a plain float meant for use as a Dp value. For example, with scale 1.5 an
     * input of 20 gives 30.0.
     */
    public final float toDp(int i) {
        return i * this.scale;
    }

    /**
     * The same scaling, returned as an sp TextUnit in its packed long form. With scale 1.5, an
     * input of 20 gives 30.sp.
     */
    public final long toSp(int i) {
        return TextUnitKt.getSp(i * this.scale);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SleepDesignMetrics)) {
            return false;
        }
        SleepDesignMetrics sleepDesignMetrics = (SleepDesignMetrics) obj;
        // Float.compare counts NaN as equal to itself and 0.0 as different from -0.0, which
        // differs from plain ==.
        return Float.compare(this.scale, sleepDesignMetrics.scale) == 0 && Float.compare(this.visibleHeight, sleepDesignMetrics.visibleHeight) == 0;
    }

    public final int hashCode() {
        // The result is hash(scale)·31 + hash(visibleHeight), with int overflow wrapping.
        return Float.hashCode(this.visibleHeight) + (Float.hashCode(this.scale) * 31);
    }

    public final String toString() {
        return "SleepDesignMetrics(scale=" + this.scale + ", visibleHeight=" + this.visibleHeight + ")";
    }
}
