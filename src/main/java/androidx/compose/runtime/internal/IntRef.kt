package androidx.compose.runtime.internal

/**
 * Mutable holder for an [Int] value.
 */
class IntRef(var element: Int = 0) {

    /**
     * The hex hash code tells apart holders with equal elements; a hash code of 255 prints as ff.
     */
    override fun toString(): String = "IntRef(element = $element)@${hashCode().toString(16)}"
}
