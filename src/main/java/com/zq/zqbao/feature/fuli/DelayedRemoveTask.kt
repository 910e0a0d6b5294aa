/*
 * Waits ten seconds, then removes the key from the owner's pendingKeys.
 */
package com.zq.zqbao.feature.fuli

import kotlinx.coroutines.delay

class DelayedRemoveTask(
    private val owner: FuliViewModel,
    private val key: String
) {
    suspend fun run() {
        delay(10000L)
        owner.pendingKeys.remove(key)
    }
}
