package com.app.feature.novel

/** Reports [index] to [callback]; kind 1 is a tap on an image, kind 2 its remove button. */
class IndexCallback(
    private val index: Int,
    val kind: Int,
    private val callback: (Int) -> Unit,
) : () -> Unit {
    override fun invoke() = callback(index)
}
