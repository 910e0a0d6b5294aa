package app.ads2;

import java.util.Comparator;

import keys.AdKeys;
import lang.PairValue;

// Orders pairs by their second (Long) component.
public final class ByTimestampComparator implements Comparator {
    @Override
    public final int compare(Object left, Object right) {
        // Both arguments must be PairValue instances, otherwise the cast throws.
        return AdKeys.compareLongs((Long) ((PairValue) left).timestamp, (Long) ((PairValue) right).timestamp);
    }
}
