/*
 * Loads the first page of eight videos and hands it to handlePageResponse; on success with pages
 * outstanding it starts a background job for the rest.
 */
package com.zq.zqbao.feature.caipu

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private data class VideoFeedRefresher(private val viewModel: CaipuWsHandler) {

    suspend fun invoke() {
        viewModel.recipeRepository.fetchVideoList(
            1,
            8,
            true,
        ).onSuccess { response ->
            viewModel.handlePageResponse(response)
            viewModel.emptyState.value = false
            // Preloading needs more than one page and some still unloaded; for example, totalPages
            // 3 with one loaded page qualifies.
            if (viewModel.totalPages > 1 && viewModel.loadedPages.size < viewModel.totalPages) {
                val active = viewModel.preloadJob?.isActive == true
                // A running preloadJob is kept, so a repeat refresh does not start a second job
                // alongside it.
                if (!active) {
                    viewModel.preloadJob = viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.loadRemainingPages()
                    }
                }
            }
        }.onFailure { e ->
            viewModel.emptyState.value = false
            viewModel.toastMessage.value = e.message ?: "加载首页视频流失败"
            AppLogUtils.e(CaipuVideoViewModel.TAG, "refreshVideoFeed failed: ${e.message}")
        }
    }
}
