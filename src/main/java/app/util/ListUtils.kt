package app.util

object ListUtils {
    fun <T> lastOrNull(list: List<T>): T? = list.lastOrNull()
}
