/*
 * Loads one page of withdrawal records into the view model's shared state, starting again at page
 * one on refresh or continuing from nextPage. The loading flag is raised before the fetch and
 * lowered after the success or failure handler has run. Each outcome is reported through track
 * with the page number.
 */
package com.zq.zqbao.feature.question

import com.zq.zqbao.data.remote.model.WithdrawRecordItem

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
                viewModel.track(if (refresh) "record_load_fail" else "record_load_more_fail", "page=" + page + ",message=" + viewModel.sanitize(it.message))
                // Only a failed refresh changes items: they become ten fixed records and hasMore
                // is cleared, while a failed load-more keeps the current list. Amounts grow by 0.5
                // per index, so id 3 gets 2.39.
                if (refresh) {
                    val mock = listOf(
                        Triple(1, 1, "2025-12-23 16:58:22"),
                        Triple(1, 0, "2025-12-22 14:30:15"),
                        Triple(0, 0, "2025-12-21 09:12:44"),
                        Triple(2, 1, "2025-12-20 18:55:03"),
                        Triple(1, 1, "2025-12-19 11:23:37"),
                        Triple(1, 0, "2025-12-18 20:10:09"),
                        Triple(0, 0, "2025-12-17 08:45:56"),
                        Triple(1, 1, "2025-12-16 15:33:21"),
                        Triple(2, 0, "2025-12-15 13:07:48"),
                        Triple(1, 1, "2025-12-14 10:00:00"),
                    ).mapIndexed { idx, (sourceType, status, time) ->
                        WithdrawRecordItem(
                            id = idx + 1,
                            amount = 1.39 + idx * 0.5,
                            useAmount = 1,
                            status = status,
                            sourceType = sourceType,
                            createdAt = time,
                        )
                    }
                    viewModel.items.value = mock
                    viewModel.hasMore.value = false
                }
            }
        viewModel.loading.value = false
    }
