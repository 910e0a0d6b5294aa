package app.lazylist

/**
 * Key of a lazy list's item at an index: [keySelector] applied to that item of [items], or to the
 * index and the item when it is an indexed key selector.
 */
@Suppress("UNCHECKED_CAST")
class IndexedKeyLambda(@JvmField val kind: Int, private val keySelector: Any, private val items: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any = when (keySelector) {
        is Function2<*, *, *> -> (keySelector as (Any?, Any?) -> Any)(index, items[index])
        else -> (keySelector as (Any?) -> Any)(items[index])
    }
}
