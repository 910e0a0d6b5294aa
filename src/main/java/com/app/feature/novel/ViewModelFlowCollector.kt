/*
 * Suspends while collecting viewModel.source.updates into a NovelViewModelCollector created with
 * 1; the scope argument is unused.
 */
package com.app.feature.novel

import kotlinx.coroutines.CoroutineScope

class ViewModelFlowCollector(private val viewModel: NovelViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.source.updates.collect(NovelViewModelCollector(viewModel, 1))
    }
}
