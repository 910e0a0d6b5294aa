/*
 * Immutable value for one keyframe of the coin animation: a frame range, start and end
 * coordinates, a scale percentage and a rotation. Equality, hashing and the text form all cover
 * the same eight floats, so two keyframes with equal fields act as one key in maps and sets.
 */
package com.app.feature.novel;

public final class ReaderHaimaCoinKeyframe {

    public final float startFrame;
    public final float endFrame;

    /**
     * Arguments go in this order: frame range, start point, end point, scale, rotation.
     */
    public ReaderHaimaCoinKeyframe(float startFrame, float endFrame, float startX, float startY, float endX, float endY, float scalePercent, float rotation) {
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.scalePercent = scalePercent;
        this.rotation = rotation;
    }

    public final float startX;
    public final float startY;
    public final float endX;
    public final float endY;
    public final float scalePercent;
    public final float rotation;

    @Override
    public final int hashCode() {
        // Hashing starts from Float.hashCode(startFrame) * 31. Each later field, in declaration
        // order, adds its hash and the sum is multiplied by 31, with rotation's hash added last, so
        // the fields feed in the same order equals compares them.
        return Float.hashCode(this.rotation) + ((((((Float.hashCode(this.startFrame) * 31 + Float.hashCode(this.endFrame)) * 31 + Float.hashCode(this.startX)) * 31 + Float.hashCode(this.startY)) * 31 + Float.hashCode(this.endX)) * 31 + Float.hashCode(this.endY)) * 31 + Float.hashCode(this.scalePercent)) * 31;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReaderHaimaCoinKeyframe)) {
            return false;
        }
        ReaderHaimaCoinKeyframe readerHaimaCoinKeyframe = (ReaderHaimaCoinKeyframe) obj;
        // Float.compare treats NaN as equal to NaN and tells 0.0 apart from -0.0, which keeps
        // equals in step with Float.hashCode.
        return Float.compare(this.startFrame, readerHaimaCoinKeyframe.startFrame) == 0 && Float.compare(this.endFrame, readerHaimaCoinKeyframe.endFrame) == 0 && Float.compare(this.startX, readerHaimaCoinKeyframe.startX) == 0 && Float.compare(this.startY, readerHaimaCoinKeyframe.startY) == 0 && Float.compare(this.endX, readerHaimaCoinKeyframe.endX) == 0 && Float.compare(this.endY, readerHaimaCoinKeyframe.endY) == 0 && Float.compare(this.scalePercent, readerHaimaCoinKeyframe.scalePercent) == 0 && Float.compare(this.rotation, readerHaimaCoinKeyframe.rotation) == 0;
    }

    @Override
    public final String toString() {
        float f6 = this.startFrame;
        float f7 = this.endFrame;
        float f8 = this.startX;
        float f9 = this.startY;
        float f10 = this.endX;
        float f11 = this.endY;
        float f12 = this.scalePercent;
        float f13 = this.rotation;
        // Each value is appended through a StringBuilder with its field name, so the text lists
        // every field in declaration order.
        StringBuilder sb = new StringBuilder("ReaderHaimaCoinKeyframe(startFrame=");
        sb.append(f6);
        sb.append(", endFrame=");
        sb.append(f7);
        sb.append(", startX=");
        sb.append(f8);
        sb.append(", startY=");
        sb.append(f9);
        sb.append(", endX=");
        sb.append(f10);
        sb.append(", endY=");
        sb.append(f11);
        sb.append(", scalePercent=");
        sb.append(f12);
        sb.append(", rotation=");
        sb.append(f13);
        sb.append(")");
        return sb.toString();
    }
}
