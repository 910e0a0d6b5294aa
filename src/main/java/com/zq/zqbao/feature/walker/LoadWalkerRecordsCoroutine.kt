/*
 * Fetches seven days of walker income records and maps each one into a display row in the view
 * model's UI state, or sets an error message if the fetch fails.
 */
package com.zq.zqbao.feature.walker

import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.flow.update

suspend fun WalkerViewModel.loadWalkerRecords() {
        val recordsResult = repository.getRecords(7)
        recordsResult.onSuccess { result ->
            val records = result.records.orEmpty().map { record ->
                val rawDate = record.date.orEmpty()
                WalkerEventState(
                    date = try {
                        /**
                         * The date is reformatted from year-month-day to a month-day pattern. If
                         * parsing throws or returns null, the raw string is kept, so an empty or
                         * malformed date is shown as it came.
                         */
                        val input = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(rawDate)
                        input?.let { SimpleDateFormat("M月d日", Locale.getDefault()).format(it) } ?: rawDate
                    } catch (e: Exception) {
                        rawDate
                    },
                    reason = "走了" + formatSteps(record.steps) + "步",
                    amount = record.totalCoin.toLong().toString()
                )
            }
            // Setting LOADED together with the rows means the UI never sees the loaded state with
            // stale records.
            _uiState.update { it.copy(recordsLoadState = RecordsLoadState.LOADED, incomeRecords = records) }
        }
        recordsResult.onFailure {
            _uiState.update { it.copy(errorMessage = "加载收益记录失败") }
        }
    }
