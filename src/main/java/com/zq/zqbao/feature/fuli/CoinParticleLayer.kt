package com.zq.zqbao.feature.fuli

import androidx.compose.ui.graphics.GraphicsLayerScope
import com.zq.zqbao.feature.question.CoinParticleSpec

/**
 * The layer of one flying coin of the reward burst: faded to [alpha], turned by the spec's rotation as
 * it flies ([progress] 0 to 1) and grown from 60% to the spec's scale along the [eased] path.
 */
class CoinParticleLayer(
    private val alpha: Float,
    private val spec: CoinParticleSpec,
    private val eased: Float,
    private val progress: Float,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        val scale = spec.scale * (0.6f + 0.4f * eased)
        scope.alpha = alpha
        scope.scaleX = scale
        scope.scaleY = scale
        scope.rotationZ = spec.rotation * progress
    }
}
