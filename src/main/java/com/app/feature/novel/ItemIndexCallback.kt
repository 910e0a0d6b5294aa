/*
 * Packs two unrelated zero-argument actions into one class, picked by the secondary constructor
 * used. Each constructor stores its arguments in the shared index, target and source slots, and
 * invoke casts them back according to kind. Kind 0 passes one list item to a callback. Kind 1 adds
 * the index to a set and sets a Boolean state to false.
 */
package com.app.feature.novel

import androidx.compose.runtime.MutableState

/**
 * kind 0: 以索引取出条目并回调
 * kind 1: 记录索引并把状态置为 false
 */
internal class ItemIndexCallback private constructor(
    private val kind: Int,
    private val index: Int,
    private val target: Any?,
    private val source: Any?,
) : () -> Unit {

    constructor(index: Int, items: List<*>, onClick: (Nothing) -> Any?) : this(0, index, onClick, items)

    constructor(selected: MutableSet<Int>, index: Int, state: MutableState<Boolean>) : this(1, index, selected, state)

    override fun invoke() {
        when (kind) {
            0 -> run {
                val book = (source as List<*>)[index]
                (target as (Any?) -> Any?).invoke(book)
                Unit
            }
            else -> run {
                (target as MutableCollection<Any?>).add(index)
                (source as MutableState<Boolean>).value = false
            }
        }
    }
}
