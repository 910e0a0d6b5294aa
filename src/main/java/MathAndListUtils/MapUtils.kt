package MathAndListUtils

import java.util.Collections

object MapUtils {
    // A read-only copy: later changes to map do not show through.
    fun <K, V> toReadOnlyMap(map: Map<K, V>): Map<K, V> =
        if (map.isEmpty()) emptyMap() else Collections.unmodifiableMap(LinkedHashMap(map))
}
