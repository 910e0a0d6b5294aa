/*
 * Delegates to the owner's loadRewards and returns whatever that suspend call returns.
 */
package com.zq.zqbao.feature.fuli

class LoadRewardsContinuation(private val owner: ReserveRewardViewModel) {
  suspend operator fun invoke() = owner.loadRewards()
}
