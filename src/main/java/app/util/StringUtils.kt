package app.util

// Null-tolerant string checks and caps used by input fields and parsers.
object StringUtils {
    // null counts as blank.
    fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()

    // Keeps the first maxLength characters: truncate(3, "abcd") is "abc".
    fun truncate(maxLength: Int, text: String): String = text.take(maxLength)

    fun trim(text: CharSequence): CharSequence = text.trim()
}
