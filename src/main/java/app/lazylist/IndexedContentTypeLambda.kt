package app.lazylist

/** Content type of a lazy list's item at an index: none given, so every item of [items] shares the default (null). */
class IndexedContentTypeLambda(private val items: List<*>, @JvmField val kind: Int) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
