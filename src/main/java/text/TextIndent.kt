package text

object TextIndent {
    /** Drops the common indent of the lines and blank first and last lines. */
    @JvmStatic
    fun trimIndent(text: String): String = text.trimIndent()
}
