/*
 * Waits for the given job to finish, whether it completed or was cancelled, then runs the action.
 */
package com.app.feature.novel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class DelayedAction(
    private val delayer: Job,
    private val action: () -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delayer.join()
        action()
    }
}
