/*
 * Immutable value holding cpIndex, intervalSec and nextDueAtMs. Equality, hashing and text are all
 * derived from those three fields.
 */
package ad.callback;

public final class MainTabInterstitialTarget {
    public final int cpIndex;
    public final int intervalSec;
    public final long nextDueAtMs;

    public MainTabInterstitialTarget(int i, int i2, long j) {
        this.cpIndex = i;
        this.intervalSec = i2;
        this.nextDueAtMs = j;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MainTabInterstitialTarget)) {
            return false;
        }
        MainTabInterstitialTarget mainTabInterstitialTarget = (MainTabInterstitialTarget) obj;
        return this.cpIndex == mainTabInterstitialTarget.cpIndex
                && this.intervalSec == mainTabInterstitialTarget.intervalSec
                && this.nextDueAtMs == mainTabInterstitialTarget.nextDueAtMs;
    }

    public final int hashCode() {
        // Combines the fields as (cpIndex * 31 + intervalSec) * 31 + hash of nextDueAtMs. Example:
        // cpIndex 1, intervalSec 30 and nextDueAtMs 0 give (31 + 30) * 31 + 0 = 1891. Equal
        // objects match on all three fields, so they always hash alike.
        return Long.hashCode(this.nextDueAtMs)
                + (Integer.hashCode(this.cpIndex) * 31
                + Integer.hashCode(this.intervalSec)) * 31;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("MainTabInterstitialTarget(cpIndex=");
        sb.append(this.cpIndex);
        sb.append(", intervalSec=");
        sb.append(this.intervalSec);
        sb.append(", nextDueAtMs=");
        // The last field and the closing parenthesis go through AdType.appendAndBuild, whose
        // result is the returned text.
        return AdType.appendAndBuild(this.nextDueAtMs, ")", sb);
    }
}
