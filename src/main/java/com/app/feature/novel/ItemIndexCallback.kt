/*
 * Packs three unrelated zero-argument actions into one class, picked by the secondary constructor
 * used. Each constructor stores its arguments in the shared index, target and source slots, and
 * invoke casts them back according to kind. Kind 0 passes one list item to a callback. Kind 1 adds
 * the index to a set and sets a Boolean state to false. Kind 2 returns an array of object
 * descriptors.
 */
package com.app.feature.novel

import androidx.compose.runtime.MutableState
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import z5.v_2

/**
 * kind 0: 以索引取出条目并回调
 * kind 1: 记录索引并把状态置为 false
 * kind 2: 为每个元素名构建 OBJECT 描述符
 */
@OptIn(InternalSerializationApi::class)
internal class ItemIndexCallback private constructor(
    private val kind: Int,
    private val index: Int,
    private val target: Any?,
    private val source: Any?,
) : () -> Any? {

    constructor(index: Int, items: List<*>, onClick: (Nothing) -> Any?) : this(0, index, onClick, items)

    constructor(selected: MutableSet<Int>, index: Int, state: MutableState<Boolean>) : this(1, index, selected, state)

    /**
     * Here index is the element count, and serialName and descriptor's e supply the name parts.
     */
    constructor(count: Int, serialName: String, descriptor: v_2) : this(2, count, serialName, descriptor)

    override fun invoke(): Any? {
        return when (kind) {
            0 -> run {
                val book = (source as List<*>)[index]
                (target as (Any?) -> Any?).invoke(book)
                Unit
            }
            1 -> run {
                (target as MutableCollection<Any?>).add(index)
                (source as MutableState<Boolean>).value = false
            }
            else -> run {
                // For example, count 2, serialName "A" and e = [x, y] give descriptors named "A.x"
                // and "A.y". Count 0 gives an empty array, and e must hold at least count entries.
                val elements = arrayOfNulls<SerialDescriptor>(index)
                for (i in 0 until index) {
                    elements[i] = buildSerialDescriptor(
                        "${target as String}.${(source as v_2).e[i]}",
                        StructureKind.OBJECT,
                        *arrayOf<SerialDescriptor>(),
                    )
                }
                elements
            }
        }
    }
}
