package app.ads2;

import java.util.Comparator;

import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;

// Orders pairs by their second (Long) component.
public final class ByTimestampComparator implements Comparator {
    @Override
    public final int compare(Object left, Object right) {
        // Both arguments must be Pair instances, otherwise the cast throws.
        return ComparisonsKt.compareValues((Long) ((Pair) left).getSecond(), (Long) ((Pair) right).getSecond());
    }
}
