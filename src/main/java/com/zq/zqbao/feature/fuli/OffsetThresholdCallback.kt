/*
 * Works as an Offset callback: it records whether the offset's x is at or below the threshold, and
 * resets the shared sum to zero and the done flag to false.
 */
package com.zq.zqbao.feature.fuli

import androidx.compose.ui.geometry.Offset
import kotlin.jvm.internal.Ref

class OffsetThresholdCallback(
    private val found: Ref.BooleanRef,
    private val threshold: Float,
    private val sumHolder: Ref.FloatRef,
    private val doneHolder: Ref.BooleanRef
) : Function1<Offset, Unit> {
    override fun invoke(dx: Offset) {
        found.element = dx.x <= threshold
        sumHolder.element = 0f
        doneHolder.element = false
    }
}
