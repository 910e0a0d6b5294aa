package MathAndListUtils

object ArrayUtilsKt {
    fun <T> toList(array: Array<out T>): List<T> = array.toList()
}
