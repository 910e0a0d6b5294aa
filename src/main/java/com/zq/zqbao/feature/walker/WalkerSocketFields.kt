package com.zq.zqbao.feature.walker

/** The first non-blank value among [keys] as text; "" when none. */
internal fun Map<*, *>.stringField(vararg keys: String): String =
    keys.firstNotNullOfOrNull { key -> this[key]?.toString()?.takeIf { it.isNotBlank() } }.orEmpty()

/** The first of [keys] present as a boolean (true/false, "true"/"false", 1/0). */
internal fun Map<*, *>.booleanField(vararg keys: String): Boolean? = keys.firstNotNullOfOrNull { key ->
    when (val v = this[key]) {
        is Boolean -> v
        is Number -> v.toInt() != 0
        is String -> v.toBooleanStrictOrNull()
        else -> null
    }
}

/** The first of [keys] present as a number (or numeric text). */
internal fun Map<*, *>.doubleField(vararg keys: String): Double? = keys.firstNotNullOfOrNull { key ->
    when (val v = this[key]) {
        is Number -> v.toDouble()
        is String -> v.toDoubleOrNull()
        else -> null
    }
}

/** The key a bonus callback is acknowledged under: the exchange's request id, "walker_bonus" without one. */
internal fun buildActionKey(requestKey: String?): String = "walker_bonus:" + requestKey.orEmpty()
