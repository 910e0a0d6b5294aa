package ads

/**
 * The slot ids of the numbered ad slots. The original table is hidden in the sources and not
 * decoded here, so a slot's number stands for its id.
 */
object AdSlots {
    fun slotId(slot: Int): String = slot.toString()
}
