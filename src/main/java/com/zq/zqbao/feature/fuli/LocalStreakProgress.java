/*
 * Snapshot of streak progress: done and total counts, stamped with the wall-clock time it was
 * built. It has value-based equals, hashCode and toString over all three fields.
 */
package com.zq.zqbao.feature.fuli;

public final class LocalStreakProgress {
    public final int streakDone;
    public final int streakTotal;
    public final long updatedAt;

    /**
     * updatedAt comes from System.currentTimeMillis, not a parameter. The counts are not checked,
     * so streakDone may exceed streakTotal or be negative.
     */
    public LocalStreakProgress(int i, int i2) {
        long currentTimeMillis = System.currentTimeMillis();
        this.streakDone = i;
        this.streakTotal = i2;
        this.updatedAt = currentTimeMillis;
    }

    public final int hashCode() {
        return Long.hashCode(this.updatedAt) + (Integer.hashCode(this.streakDone) * 31 + Integer.hashCode(this.streakTotal)) * 31;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("LocalStreakProgress(streakDone=");
        sb.append(this.streakDone);
        sb.append(", streakTotal=");
        sb.append(this.streakTotal);
        sb.append(", updatedAt=");
        return sb.append(this.updatedAt).append(")").toString();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocalStreakProgress)) {
            return false;
        }
        LocalStreakProgress localStreakProgress = (LocalStreakProgress) obj;
        // updatedAt is part of the comparison, so two snapshots of 3 of 7 built a millisecond
        // apart are not equal.
        return this.streakDone == localStreakProgress.streakDone && this.streakTotal == localStreakProgress.streakTotal && this.updatedAt == localStreakProgress.updatedAt;
    }
}
