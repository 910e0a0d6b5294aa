/*
 * Loads the reward list through the owner's repository, setting the shared state's loading flag
 * first and clearing it on either outcome. Success stores the load time and the list sorted by
 * FuliComparator, and failure publishes a message to the owner's error state.
 */
package com.zq.zqbao.feature.fuli

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class LoadRewardListContinuation(private val owner: FuliViewModel) {
  suspend operator fun invoke(scope: CoroutineScope) {
    val state = owner.state
    state.update { it.copy(loading = true) }
    owner.repository.loadList().fold(
      onSuccess = { list ->
        owner.lastLoadTime = System.currentTimeMillis()
        state.update {
          it.copy(
            rewards = list.sortedWith(FuliComparator(11)),
            loading = false
          )
        }
      },
      onFailure = { error ->
        state.update { it.copy(loading = false) }
        val message = error.message ?: "\u66f4\u591a\u798f\u5229\u52a0\u8f7d\u5931\u8d25"
        owner.errorState.value = message
      }
    )
  }
}
