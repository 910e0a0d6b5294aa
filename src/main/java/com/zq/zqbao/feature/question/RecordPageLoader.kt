/*
 * Loads one page of withdrawal records into the view model's shared state, starting again at page
 * one on refresh or continuing from nextPage. The loading flag is raised before the fetch and
 * lowered after the success or failure handler has run. Each outcome is reported through track
 * with the page number.
 */
package com.zq.zqbao.feature.question

suspend fun RecordPageLoader(viewModel: QuestionViewModel, refresh: Boolean) {
        viewModel.loading.value = true
        val page = if (refresh) 1 else viewModel.nextPage
        viewModel.repository.fetchWithdrawRecords(page, viewModel.pageSize)
            .onSuccess {
                val list = it.list
                // A refresh replaces items with the fetched page; otherwise the fetched page follows
                // the items already held.
                viewModel.items.value = if (refresh) list else viewModel.items.value + list
                viewModel.hasMore.value = it.hasMore
                // An empty page leaves nextPage unchanged, so the next load asks for the same page
                // again.
                if (!list.isEmpty()) viewModel.nextPage = page + 1
                viewModel.track(if (refresh) "record_load_success" else "record_load_more_success", "page=" + page + ",count=" + list.size + ",hasMore=" + it.hasMore)
            }
            .onFailure {
                // A failed load keeps the records already shown.
                viewModel.track(if (refresh) "record_load_fail" else "record_load_more_fail", "page=" + page + ",message=" + viewModel.sanitize(it.message))
            }
        viewModel.loading.value = false
    }
