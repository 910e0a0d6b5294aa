package text

object IntegerUtils {
    // null for null or for text that is not a decimal Int: "12" is 12, "1.5" and "" are null.
    @JvmStatic
    fun toIntOrNull(text: String?): Int? = text?.toIntOrNull()
}
