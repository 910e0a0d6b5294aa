/*
 * Presents an enum constant array as a read-only List that can be serialized. Lookups use each
 * constant's ordinal as its index, and serialization writes a proxy that holds only the enum
 * class.
 */
package app.enums

import java.io.Serializable
import kotlin.collections.AbstractList

class EnumEntries<E : Enum<E>>(@JvmField val values: Array<out E>) : AbstractList<E>(), EnumEntriesView<E>, Serializable {
    override fun get(index: Int): E {
        if (index < 0 || index >= values.size) {
            throw IndexOutOfBoundsException("index: $index, size: ${values.size}")
        }
        return values.get(index)
    }

    override val size: Int
        get() {
            return values.size
        }

    /**
     * Constant time: the ordinal is used as an index, and the identity check rejects a constant
     * that is not at that index in this array.
     */
    override fun contains(element: E): Boolean {
        val ordinal = element.ordinal
        return (0 <= ordinal) && (ordinal < values.size) && values.get(ordinal) === element
    }

    override fun indexOf(element: E): Int {
        val ordinal = element.ordinal
        return if ((0 <= ordinal) && (ordinal < values.size) && values.get(ordinal) === element) ordinal else -1
    }

    /**
     * Same as indexOf, because the only position ever checked is the element's ordinal.
     */
    override fun lastIndexOf(element: E): Int {
        return indexOf(element)
    }

    /**
     * Java serialization hook: the list is written as an EnumEntriesSerializer instead of as the
     * array.
     */
    private fun writeReplace(): Any {
        return EnumEntriesSerializer(values)
    }
}
