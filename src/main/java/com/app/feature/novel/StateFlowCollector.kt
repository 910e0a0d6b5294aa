/*
 * Forwards each update from viewModel.source to a NovelViewModelCollector, suspending while
 * collection runs.
 */
package com.app.feature.novel

// 持续收集数据源的更新
suspend fun StateFlowCollector(viewModel: NovelViewModel) {
    viewModel.source.updates.collect(NovelViewModelCollector(viewModel, 0))
}
