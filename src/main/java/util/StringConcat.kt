package util

/** The string concatenations the novel's chest handlers make: a label prefix followed by a number. */
object StringConcat {
    /** [prefix] followed by [value], e.g. concat(3, "baoxiangType=") is "baoxiangType=3". */
    @JvmStatic
    fun concat(value: Int, prefix: String): String = prefix + value

    /** The same, under the name the chest popup's handler calls it by. */
    @JvmStatic
    fun concatIntAndString(value: Int, prefix: String): String = concat(value, prefix)
}
