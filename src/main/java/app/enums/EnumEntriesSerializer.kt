/*
 * Serialized form of EnumEntries: only the enum class is kept, and on read the list is rebuilt
 * from its current constants.
 */
package app.enums

import enumsupport.EnumEntriesFactory
import java.io.Serializable

@SerialVersionUID(0L)
class EnumEntriesSerializer(entries: Array<out Enum<*>>) : Serializable {
    @JvmField
    val enumClass: Class<*> = entries.javaClass.componentType!!

    private fun readResolve(): Any {
        return EnumEntriesFactory.create(enumClass.enumConstants as Array<Enum<*>>)
    }
}
