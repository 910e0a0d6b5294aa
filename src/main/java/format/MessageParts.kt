package format

/** String building: [prefix], [middle], [label] and then [value]. */
object MessageParts {
    @JvmStatic
    fun withLong(value: Long, prefix: String, middle: String, label: String): StringBuilder =
        StringBuilder(prefix).append(middle).append(label).append(value)
}
